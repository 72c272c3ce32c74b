package com.km.beachframes.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapScaler {

	/**
	 * With CROP the source is trimmed to the container's aspect and fills it exactly. With FIT the
	 * whole source is drawn into a smaller rectangle of its own aspect. The filter flag smooths
	 * the resampling.
	 */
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
	 * Centred crop of an x by y source to the w:h aspect. For example, 400x200 into 100x100 gives
	 * ratio 2 > 1, width 200, pad 100, Rect(100, 0, 300, 200).
	 */
	public static Rect cropRect(int x, int y, int w, int h, ScaleType st) {
		Rect r;

		if (st == ScaleType.CROP) {
			final float targetRatio = (float) w / (float) h;
			final float sourceRatio = (float) x / (float) y;

			if (sourceRatio > targetRatio) {
				final int width = (int) (y * targetRatio);
				final int pad = (x - width) / 2;
				r = new Rect(pad, 0, pad + width, y);
			} else {
				final int height = (int) (x / targetRatio);
				final int pad = (y - height) / 2;
				r = new Rect(0, pad, x, pad + height);
			}
		} else {
			r = new Rect(0, 0, x, y);
		}

		return r;
	}

	/**
	 * For example, 400x200 into 100x100 gives Rect(0, 0, 100, 50).
	 */
	public static Rect fitRect(int x, int y, int w, int h, ScaleType st) {
		Rect r;

		if (st == ScaleType.FIT) {
			final float sourceRatio = (float) x / (float) y;
			final float targetRatio = (float) w / (float) h;

			if (sourceRatio > targetRatio)
				r = new Rect(0, 0, w, (int) (w / sourceRatio));
			else
				r = new Rect(0, 0, (int) (sourceRatio * h), h);
		} else {
			r = new Rect(0, 0, w, h);
		}

		return r;
	}

}
