/*
 * Static state shared by the sticker screens. It holds the category list, loaded once and reused
 * by StickerCategoryActivity and CategoryClickListener, and a cache of sticker lists stored as
 * one-key maps from category name to list. It also holds ten texture drawable ids and two
 * directory paths built from external storage when the class loads.
 */
package com.km.beachframes.stickers;

import android.os.Environment;

import com.km.beachframesjgzxoooztijl.R;

import java.io.File;
import java.util.ArrayList;

public class StickerData {
	
	public final static String effectsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "Effects";
	public final static String cutDir = Environment.getExternalStorageDirectory() + File.separator + "appvendor" + File.separator
			+ "PhotoBlendCollage" + File.separator + "Cut";
	
	
	public static int[] textureIds = new int[] { R.drawable.texture_1, R.drawable.texture_2, R.drawable.texture_3,
		R.drawable.texture_4, R.drawable.texture_5, R.drawable.texture_6, R.drawable.texture_7, R.drawable.texture_8,
		R.drawable.texture_9, R.drawable.texture_10 };
	
	public static ArrayList categories = new ArrayList();
	public static ArrayList subcategoryCache = new ArrayList();

}
