/*
 * Shared constants and static state for the cut and paste screens. It holds output folders on
 * external storage, the effect icon and label tables, stroke size and file-name suffixes. It also
 * holds the source and effect bitmaps that the tasks read and replace.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.km.beachframesjgzxoooztijl.R;

import java.io.File;

public class StoragePaths {

	public static final String outputDirectory = Environment
			.getExternalStorageDirectory().toString()
			+ File.separator + "dexati" + File.separator + "PhotoCutPaste"
			+ File.separator + "Output";
	public static final String cutDirectory = Environment
			.getExternalStorageDirectory().toString()
			+ File.separator + "dexati" + File.separator + "PhotoCutPaste"
			+ File.separator + "Cut";

	/**
	 * Parallel to effectNames: index i in both arrays names the same effect, so index 2 is the
	 * black and white icon and its label.
	 */
	public static final int[] effectIcons = {
			R.drawable.effect_flipvertical_normal,
			R.drawable.effect_fliphorizontal_normal,
			R.drawable.effect_blackandwhite_normal,
			R.drawable.effect_oldphoto_normal, R.drawable.effect_sepia_normal,
			R.drawable.effect_orignal_normal };

	// Static string array [BitmapEffect-String]
	public static String[] effectNames = { "Flip Vertical",
			"Flip Horizontal", "Black and White", "Old Photo", "Sepia",
			"Original" };

	/**
	 * These are static, so they live as long as the process, and every task and activity sees the
	 * latest assignment.
	 */
	public static Bitmap sourceBitmap = null;
	public static Bitmap effectBitmap = null;

	public static int defaultStrokeSize = 30;

	public static String croppedSuffix = "_cropped";
	public static String trimmedSuffix = "_trimmed";
	public static String originalSuffix = "_original";

	public static final String advanceCutDirectory = Environment
			.getExternalStorageDirectory().toString()
			+ File.separator + "dexati" + File.separator + "PhotoCutPaste"
			+ File.separator + "AdvanceCut";

}
