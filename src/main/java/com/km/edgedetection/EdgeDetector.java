/*
 * Makes a cut-out bitmap. The path is filled as an opaque mask on a transparent canvas of the
 * source's size, and the source is then composited onto it with SRC_IN.
 */
package com.km.edgedetection;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Cuts a piece out of a picture along a closed path.
 */
public class EdgeDetector {

	/**
	 * Returns a bitmap of the source's size that holds the source's pixels inside the path and
	 * within clip; everything else is transparent. The path is taken as closed.
	 */
	public static Bitmap cutAlongPath(Bitmap source, Path path, RectF clip) {
		Bitmap piece = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(piece);
		// The clip is set before both draws, so pixels outside clip stay transparent even where
		// they are inside the path.
		canvas.clipRect(clip);
		// The filled path is the mask; SRC_IN keeps the source only where the mask is.
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawPath(path, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The source is drawn at 0, 0, so the path and the clip must be given in the source's
		// pixel coordinates.
		canvas.drawBitmap(source, 0, 0, paint);
		return piece;
	}
}
