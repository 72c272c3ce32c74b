/*
 * Shows the font names passed to ArrayAdapter as rows and restyles each row that the base adapter
 * builds. A row's typeface comes from fontPaths, looked up by the row's name. Its highlight comes
 * from activity.fontSelected at the same position, so the names, the paths and the flags must all
 * line up by position.
 */
package com.km.beachframes.text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.km.beachframesjgzxoooztijl.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Font list rows: each shows a font name, in that font when showFaces is set, and the chosen one
 * (fontSelected) is highlighted. A tap on a row chooses its font (FontClickListener).
 */
public class FontAdapter extends ArrayAdapter {
    final TextArtActivity_New activity;
    Context context;
    boolean showFaces;
    HashMap fontPaths;

    public FontAdapter(TextArtActivity_New activity, Context context, int rowLayout, ArrayList fontNames,
                       boolean showFaces, HashMap fontPaths) {
        super(context, rowLayout, fontNames);
        this.activity = activity;
        this.context = context;
        this.showFaces = showFaces;
        this.fontPaths = fontPaths;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter makes or reuses the row and fills in the name; the cast needs rowLayout
        // to be a bare TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        if (showFaces) {
            row.setTypeface(getTypeface(position));
        }
        // Resource 0 clears the background, so a reused row that was once selected loses its
        // highlight.
        row.setBackgroundResource(activity.fontSelected[position] ? R.drawable.tab_selected : 0);
        // A new listener is set on every bind, so a click always carries the row's current
        // position.
        row.setOnClickListener(new FontClickListener(activity, this, position));
        return row;
    }

    /**
     * Paths that start with a folder are font files of the device (FontMap), the others are
     * files in the app's assets (font_path).
     */
    Typeface getTypeface(int position) {
        String path = (String) fontPaths.get(getItem(position));
        if (path.startsWith("/")) {
            return Typeface.createFromFile(path);
        }
        return Typeface.createFromAsset(context.getAssets(), path);
    }
}
