/*
 * Holds one movable bitmap sticker: its bounds, center, scale, rotation and alpha, drawn onto a
 * canvas with an optional border. reset must run before any placement, since it sets the origin
 * and bitmap size that tryPlace reads. On the first placement the sticker sits unscaled with its
 * top-left at the given origin; later resets keep the current scale and pull a sticker near an
 * edge back to 100 pixels inside. tryPlaceOver moves it to a touch transform, and contains
 * hit-tests the current bounds.
 */
package com.km.beachframes.sticker;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.km.beachframes.textoverimageview.TransformState;

public class BitmapSticker {

	private Bitmap bitmap;

	/**
	 * Bounds are in screen pixels and are used by both draw and contains; rotation is in radians
	 * about the center of the bounds.
	 */
	private float left, top, right, bottom, centerX, centerY, rotation, scaleX, scaleY;

	private int alpha, borderColor, borderShape, borderPadding;

	/**
	 * needsPlacement stays true until the first placement passes the bounds check; while it is
	 * set, placement ignores the given scale and uses the origin.
	 */
	private boolean bordered, locked, needsPlacement;

	private Paint paint;

	/**
	 * Starts at 1, so bit 2 is clear and tryPlaceOver scales uniformly.
	 */
	private int flags;

	private int bitmapWidth, bitmapHeight, screenWidth, screenHeight;
	/**
	 * Top-left corner used for the first placement; it is set by reset and must be set before
	 * tryPlace runs.
	 */
	int[] origin;

	public BitmapSticker(Bitmap bitmap, Resources res) {
		this.borderPadding = 12;
		this.alpha = 255;
		this.borderColor = Color.WHITE;
		this.paint = new Paint();
		this.borderShape = 0;
		this.flags = 1;

		this.bitmap = bitmap;
		this.needsPlacement = true;

		updateScreenSize(res);
	}

	/**
	 * Orients the display size by the current configuration: in landscape the longer side is the
	 * width, otherwise it is the height. For example, a 1080x1920 display gives width 1920 and
	 * height 1080 in landscape.
	 */
	private void updateScreenSize(Resources res) {
		DisplayMetrics metrics = res.getDisplayMetrics();
		screenWidth = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math
				.max(metrics.widthPixels, metrics.heightPixels) : Math
				.min(metrics.widthPixels, metrics.heightPixels);
		screenHeight = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Math
				.min(metrics.widthPixels, metrics.heightPixels) : Math
				.max(metrics.widthPixels, metrics.heightPixels);
	}

	private boolean tryPlace(float posX, float posY, float scaleX, float scaleY, float rotation) {
		final float screenDistance = 100;

		// Half extents of the scaled bitmap, with the halving done in integer math: width 200 at
		// scale 0.5 gives 50.
		final float halfWidth = bitmapWidth / 2 * scaleX, halfHeight = bitmapHeight / 2 * scaleY;
		final float newLeft = posX - halfWidth, newRight = posX + halfWidth;
		final float newTop = posY - halfHeight, newBottom = posY + halfHeight;

		// reject positions that would push the sticker too far off screen
		if (newLeft > (screenWidth - screenDistance) || newRight < screenDistance
				|| newTop > (screenHeight - screenDistance) || newBottom < screenDistance)
			return false;

		// Reached only when at least 100 pixels of the sticker stay on screen along each axis; on
		// a 1080-wide screen, a new left edge of 990 is rejected.
		centerX = posX;
		centerY = posY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.rotation = rotation;
		left = newLeft;
		top = newTop;
		right = newRight;
		bottom = newBottom;

		// first placement: unscaled bitmap at the given origin
		if (needsPlacement) {

			// A 300x200 bitmap at origin (50, 80) spans 50 to 350 by 80 to 280, with its center at
			// (200, 180).
			right = bitmap.getWidth();
			bottom = bitmap.getHeight();
			left = origin[0];
			top = origin[1];
			right += left;
			bottom += top;

			centerX = left + (right - left) / 2;
			centerY = top + (bottom - top) / 2;
			this.scaleX = 1f;
			this.scaleY = 1f;

		}

		// Cleared only after a placement passes the bounds check, so a rejected first try leaves
		// the origin placement pending.
		needsPlacement = false;

		return true;
	}

	public float getCenterX() {
		return centerX;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Refreshes the screen and bitmap sizes, then picks a target. Before the first placement it
	 * uses a random center at least 100 pixels inside each edge. Afterwards it keeps the current
	 * scale and clamps the center to 100 pixels from an edge when the right edge is left of x=100
	 * or the left edge is past width minus 100, and likewise vertically. Rotation is reset to 0.
	 */
	public void reset(Resources res, int[] origin) {
		updateScreenSize(res);

		float posX, posY, scaleX = 1, scaleY = 1;
		this.origin = origin;
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();

		if (needsPlacement) {

			posX = (float) (Math.random() * (screenWidth - 200)) + 100;
			posY = (float) (Math.random() * (screenHeight - 200)) + 100;
			// Gives 0.2 plus up to 0.3 times the ratio of the longer screen side to the longer
			// bitmap side; 1920 over 960 yields a scale between 0.2 and 0.8, which the origin
			// placement then replaces with 1.
			scaleX = scaleY = (float) (((float) Math.max(screenWidth, screenHeight) / (float) Math
					.max(bitmapWidth, bitmapHeight)) * Math.random() * 0.3 + 0.2);
		} else {
			scaleX = this.scaleX;
			scaleY = this.scaleY;

			if (right < 100)
				posX = 100;
			else if (left > screenWidth - 100)
				posX = screenWidth - 100;
			else
				posX = centerX;

			if (bottom < 100)
				posY = 100;
			else if (top > screenHeight - 100)
				posY = screenHeight - 100;
			else
				posY = centerY;

		}
		tryPlace(posX, posY, scaleX, scaleY, 0);
	}

	public void draw(Canvas canvas) {

		paint.setAlpha(alpha);
		canvas.save();

		// The canvas is rotated about the center of the current bounds, and the angle is converted
		// from radians to degrees for Canvas.rotate.
		final float cx = (right + left) / 2;
		final float cy = (bottom + top) / 2;

		if (bitmap == null) {
			canvas.setBitmap(Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888));
		} else {
			Rect dst = new Rect((int) left, (int) top, (int) right, (int) bottom);

			canvas.translate(cx, cy);
			canvas.rotate(rotation * 180 / (float) Math.PI);
			canvas.translate(-cx, -cy);

			if (this.getBordered()) {
				Paint borderPaint = new Paint();
				borderPaint.setColor(borderColor);
				borderPaint.setAlpha(alpha);

				Rect borderRect;
				Path borderPath = new Path();

				// Only shape 0 draws a border; any other shape leaves the path empty.
				switch (borderShape) {
				case 0:
					// rectangular border around the bitmap
					borderRect = new Rect((int) left - borderPadding, (int) top - borderPadding,
							(int) right + borderPadding, (int) bottom + borderPadding);
					canvas.drawRect(borderRect, borderPaint);
					break;
				default:
					break;
				}

				if (borderShape != 0) {
					canvas.drawPath(borderPath, borderPaint);
				}
			}

			// Drawn after the filled border rectangle so the bitmap covers its middle, leaving a
			// frame of borderPadding pixels, 12 by default.
			canvas.drawBitmap(bitmap, null, dst, paint);

			canvas.restore();
		}

	}

	/**
	 * Tests the bounds before rotation, so a rotated sticker is hit-tested as its unrotated,
	 * axis-aligned box.
	 */
	public boolean contains(float x, float y) {
		return x >= left && x <= right && y >= top && y <= bottom;
	}

	/**
	 * Returns false and leaves the sticker where it was when the new position fails the on-screen
	 * check.
	 */
	public boolean tryPlaceOver(TransformState image) {
		// flag 2 selects separate x/y scaling instead of the uniform scale
		return tryPlace(image.getX(), image.getY(), (flags & 2) == 0 ? image.getScale()
				: image.getScaleX(), (flags & 2) == 0 ? image.getScale() : image.getScaleY(), image.getAngle());
	}

	public float getCenterY() {
		return centerY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getRotation() {
		return rotation;
	}

	public boolean getBordered() {
		return bordered;
	}

	public boolean getLocked() {
		return locked;
	}

}
