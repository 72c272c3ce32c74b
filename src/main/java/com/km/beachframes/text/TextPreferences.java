/*
 * Reads and writes the text screen's settings in a private SharedPreferences file named after the
 * app_name string. It stores the chosen color under setColor, defaulting to white, and reads the
 * font position under FONT_FACE_SPINNER_POSITION, defaulting to 0. saveColor uses commit, so the
 * write happens synchronously on the calling thread.
 */
package com.km.beachframes.text;

import android.content.Context;
import android.graphics.Color;

import com.km.beachframesjgzxoooztijl.R;

public class TextPreferences {


    public static int getSavedColor(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name),
                Context.MODE_PRIVATE).getInt("setColor", Color.WHITE);
    }

    public static void saveColor(Context context, int color) {
        context.getSharedPreferences(context.getString(R.string.app_name),
                Context.MODE_PRIVATE).edit().putInt("setColor", color).commit();
    }

    public static int getFontPosition(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name),
                Context.MODE_PRIVATE).getInt("FONT_FACE_SPINNER_POSITION", 0);
    }
}
