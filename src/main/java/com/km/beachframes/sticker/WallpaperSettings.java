/*
 * Stores the wallpaper option and the reset flag in one private preferences file. Every read and
 * write goes through getPreferences, so WallpaperPrefs and this class share the keys OPTION and
 * RESET.
 */
package com.km.beachframes.sticker;

import android.content.Context;
import android.content.SharedPreferences;

import com.km.beachframes.lwp.images.WallpaperImages;
import com.km.beachframesjgzxoooztijl.R;

/**
 * The live wallpaper's option: how long each picture shows, in milliseconds. It lives in the
 * private preferences file named after the app_name string; WallpaperPrefs reads the same value
 * as the interval.
 */
public class WallpaperSettings {

	static final String OPTION = "wallpaperOption";
	static final String RESET = "wallpaperReset";

	static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
	}

	/**
	 * WallpaperImages.defaultOption until an option is stored.
	 */
	public static int getWallpaperOption(Context context) {
		return getPreferences(context).getInt(OPTION, WallpaperImages.defaultOption);
	}

	/**
	 * Also asks the wallpaper to start again from its first picture (WallpaperPrefs.isReset).
	 */
	public static void setWallpaperOption(Context context, int option) {
		// Both values go into one commit, so a reader never sees the new option without the reset
		// flag also being set.
		getPreferences(context).edit().putInt(OPTION, option).putBoolean(RESET, true).commit();
	}
}
