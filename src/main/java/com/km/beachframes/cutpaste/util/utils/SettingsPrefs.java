/*
 * Static accessors for three settings kept in a private SharedPreferences file named by the
 * app_name string: a color that defaults to white and two magnifier flags that default to true.
 * Setters use commit, so each call writes to disk before returning.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.content.Context;
import android.graphics.Color;

import com.km.beachframesjgzxoooztijl.R;

public class SettingsPrefs {
	public static void setSavedColor(Context context, int color) {
		context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putInt("setColor", color).commit();
	}
	public static void setCutMagnifyEnabled(Context context, boolean isEnabled) {
		// Each setter's key string must match its getter's. A mismatch makes the getter silently
		// return the default.
		context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("cut magnify enable", isEnabled).commit();
	}
	public static boolean isCutMagnifyEnabled(Context context) {
		return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("cut magnify enable",true);
	}
	public static void setAdvancedMagnifyEnabled(Context context, boolean isEnabled) {
		context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("advance edit magnify enable", isEnabled).commit();
	}
	public static boolean isAdvancedMagnifyEnabled(Context context) {
		return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("advance edit magnify enable",true);
	}
	public static int getSavedColor(Context context) {
		return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).getInt("setColor", Color.WHITE);
	}
}
