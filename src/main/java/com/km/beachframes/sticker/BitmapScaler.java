/*
 * Scales a bitmap into a container size in one of two modes chosen by ScaleType. CROP cuts a
 * centered region of the source that matches the container's aspect and stretches it to fill the
 * container. FIT keeps the whole source and shrinks the output to the largest size of the same
 * aspect that fits. scaleBitmap draws the source rectangle from cropRect into a new bitmap sized
 * by fitRect.
 */
package com.km.beachframes.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapScaler {

	public static Bitmap scaleBitmap(Bitmap image, int containerWidth, int containerHeight,
			ScaleType st) {
		Rect src = cropRect(image.getWidth(), image.getHeight(), containerWidth, containerHeight, st);
		Rect dst = fitRect(image.getWidth(), image.getHeight(), containerWidth, containerHeight, st);

		Bitmap scaledImage = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(scaledImage);
		c.drawBitmap(image, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
		return scaledImage;
	}

	/**
	 * Centred crop of a srcWidth by srcHeight source to the dstWidth:dstHeight aspect. For
	 * example, 400x200 into 100x100 gives ratio 2 > 1, width 200, pad 100, Rect(100, 0, 300, 200).
	 */
	public static Rect cropRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleType st) {
		Rect r;

		if (st == ScaleType.CROP) {
			final float targetRatio = (float) dstWidth / (float) dstHeight;
			final float sourceRatio = (float) srcWidth / (float) srcHeight;

			if (sourceRatio > targetRatio) {
				final int width = (int) (srcHeight * targetRatio);
				final int pad = (srcWidth - width) / 2;
				r = new Rect(pad, 0, pad + width, srcHeight);
			} else {
				final int height = (int) (srcWidth / targetRatio);
				final int pad = (srcHeight - height) / 2;
				r = new Rect(0, pad, srcWidth, pad + height);
			}
		} else {
			r = new Rect(0, 0, srcWidth, srcHeight);
		}

		return r;
	}

	/**
	 * In FIT mode the output matches the container on the side where the source is relatively
	 * larger: 400x200 into 100x100 has ratio 2 > 1 and gives Rect(0, 0, 100, 50). In CROP mode the
	 * full container is used, since the crop already has the container's aspect.
	 */
	public static Rect fitRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleType st) {
		Rect r;

		if (st == ScaleType.FIT) {
			final float sourceRatio = (float) srcWidth / (float) srcHeight;
			final float targetRatio = (float) dstWidth / (float) dstHeight;

			if (sourceRatio > targetRatio)
				r = new Rect(0, 0, dstWidth, (int) (dstWidth / sourceRatio));
			else
				r = new Rect(0, 0, (int) (sourceRatio * dstHeight), dstHeight);
		} else {
			r = new Rect(0, 0, dstWidth, dstHeight);
		}

		return r;
	}

}
