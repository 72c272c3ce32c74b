/*
 * Per-pixel colour transforms. Each public method passes a 3x4 matrix to applyMatrix, which reads
 * all pixels into one int array and recomputes red, green and blue through channel. The results go
 * into a fresh ARGB_8888 bitmap.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;

/**
 * Colour effects of the edit screen. Each returns a new bitmap and leaves the source and its
 * alpha untouched, so erased parts stay transparent.
 */
public class BitmapEffects {

	/**
	 * Grey from luma weights: r=200, g=100, b=50 gives 59.8+58.7+5.7=124.2, stored as 124 in all
	 * three channels.
	 */
	public static Bitmap applyBlackAndWhite(Bitmap src) {
		return applyMatrix(src, new float[] {
				0.299f, 0.587f, 0.114f, 0,
				0.299f, 0.587f, 0.114f, 0,
				0.299f, 0.587f, 0.114f, 0 });
	}

	/**
	 * Faded brownish tones with lifted shadows, as on an aged print.
	 */
	public static Bitmap applyOldPhoto(Bitmap src) {
		return applyMatrix(src, new float[] {
				0.27f, 0.53f, 0.10f, 40,
				0.24f, 0.47f, 0.09f, 30,
				0.19f, 0.37f, 0.07f, 20 });
	}

	public static Bitmap applySepia(Bitmap src) {
		return applyMatrix(src, new float[] {
				0.393f, 0.769f, 0.189f, 0,
				0.349f, 0.686f, 0.168f, 0,
				0.272f, 0.534f, 0.131f, 0 });
	}

	/**
	 * A cool blue tone.
	 */
	public static Bitmap applyToneEffect(Bitmap src) {
		return applyMatrix(src, new float[] {
				0.8f, 0, 0, 0,
				0, 0.95f, 0, 0,
				0, 0, 1.1f, 30 });
	}

	/**
	 * Each row of m gives one channel (red, green, blue) from the source red, green and blue, plus
	 * an offset; results are clamped to 0..255.
	 */
	private static Bitmap applyMatrix(Bitmap src, float[] m) {
		int width = src.getWidth();
		int height = src.getHeight();
		// The whole picture sits in one width*height int array, so memory grows with image size;
		// src is only read.
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int r = (p >> 16) & 0xff;
			int g = (p >> 8) & 0xff;
			int b = p & 0xff;
			// The alpha byte is copied as is, and each channel value is already within 0..255, so
			// the shifts cannot spill into other bytes.
			pixels[i] = (p & 0xff000000) | (channel(m, 0, r, g, b) << 16)
					| (channel(m, 4, r, g, b) << 8) | channel(m, 8, r, g, b);
		}
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}

	private static int channel(float[] m, int row, int r, int g, int b) {
		// The cast truncates. For example, old photo on pure white gives 0.90*255+40=269.5, cast
		// to 269 and clamped to 255.
		int v = (int) (m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3]);
		return v < 0 ? 0 : (v > 255 ? 255 : v);
	}
}
