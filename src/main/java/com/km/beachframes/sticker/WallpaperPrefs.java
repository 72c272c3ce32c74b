/*
 * Reads and writes the live wallpaper's values through WallpaperSettings' preferences file and
 * keys, so both classes always see the same stored values.
 */
package com.km.beachframes.sticker;

import android.content.Context;

/**
 * What the running live wallpaper reads: the interval, which is the option stored through
 * WallpaperSettings, and whether it must start again from its first picture.
 */
public class WallpaperPrefs {

	public static int getInterval(Context context) {
		return WallpaperSettings.getWallpaperOption(context);
	}

	public static boolean isReset(Context context) {
		return WallpaperSettings.getPreferences(context).getBoolean(WallpaperSettings.RESET, false);
	}

	public static void setReset(Context context, boolean reset) {
		// commit writes synchronously, so the flag is stored before this method returns.
		WallpaperSettings.getPreferences(context).edit().putBoolean(WallpaperSettings.RESET, reset).commit();
	}
}
