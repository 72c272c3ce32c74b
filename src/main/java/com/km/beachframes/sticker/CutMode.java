/*
 * Holds the live wallpaper's decoded pictures in one static list. loadBitmaps builds a new list
 * from the URL list for the screen's orientation and only then swaps it in.
 */
package com.km.beachframes.sticker;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.km.beachframes.lwp.images.WallpaperImages;

import java.util.ArrayList;

/**
 * The live wallpaper's pictures, decoded once and shown in turn by FrameRenderer.
 */
public class CutMode {

	/**
	 * The decoded pictures, in the order of their list. Null until loadBitmaps runs.
	 */
	public static ArrayList bitmaps;

	/**
	 * Replaces bitmaps with the pictures of WallpaperImages.selectedUrls (the landscape ones) on a
	 * landscape screen, or of extraSelectedUrls (the portrait ones) otherwise.
	 */
	public static void loadBitmaps(Context context, boolean landscape) {
		ArrayList urls = landscape ? WallpaperImages.selectedUrls : WallpaperImages.extraSelectedUrls;
		ArrayList loaded = new ArrayList();
		for (Object url : urls) {
			loaded.add(BitmapFactory.decodeResource(context.getResources(),
					WallpaperImages.getDrawableRes((String) url)));
		}
		// The field is replaced only after every picture is decoded, so bitmaps never refers to a
		// list that is still being filled.
		bitmaps = loaded;
	}
}
