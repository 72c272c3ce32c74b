/*
 * Maps the photo into imageRect through fitImage, records one finger stroke as a closed Path in
 * view coordinates, and draws both in onDraw. Callers set the bitmap, the listener and drawing
 * mode. Once performCut reports a loop over the photo, they read getEdgePath, getClippingRect or
 * getViewSizeImage. release frees the photo. The touch fields feed the magnifier, which onDraw
 * adds only while a finger is down.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the photo to cut, fitted into the view, and lets the user draw a free-form loop round the
 * part to keep. While the finger is down and the cut magnifier is on, a corner of the view shows
 * the spot under the finger magnified.
 */
public class CutView extends View {

	/**
	 * Magnifier zoom: a 10-pixel stretch under the finger spans 20 pixels in the circle.
	 */
	private static final float MAGNIFY_SCALE = 2f;

	private Bitmap bitmap;
	/** Where the photo is drawn on the view. */
	private final RectF imageRect = new RectF();
	private final Path path = new Path();
	private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnCutActionListener listener;
	private CropShape cutMode = CropShape.FREE_FORM;
	/**
	 * False by default, so touches are ignored until setDrawEnabled(true).
	 */
	private boolean drawEnabled;
	/**
	 * True from a down until an up or cancel; only then is the magnifier drawn.
	 */
	private boolean touching;
	/**
	 * Read from settings at each ACTION_DOWN, so a change applies from the next stroke.
	 */
	private boolean magnify;
	/**
	 * Last touch position in view coordinates, and the centre of the magnified spot.
	 */
	private float touchX;
	private float touchY;

	public CutView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeWidth(4);
		pathPaint.setColor(Color.RED);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(3);
		borderPaint.setColor(Color.WHITE);
	}

	/**
	 * Only FREE_FORM is drawn by hand; with another shape the view takes no touches.
	 */
	public void setCutMode(CropShape cutMode) {
		// Changing the mode keeps any loop already drawn.
		this.cutMode = cutMode;
	}

	public void setOnActionListener(OnCutActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Turns loop drawing by touch on or off.
	 */
	public void setDrawEnabled(boolean drawEnabled) {
		this.drawEnabled = drawEnabled;
	}

	/**
	 * The view keeps the bitmap until release, which recycles it.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// A new photo drops the old loop, whose coordinates belonged to the old image placement.
		path.reset();
		// Before the first layout the view has no size and fitImage returns early; onSizeChanged
		// fits the photo later.
		fitImage();
	}

	/**
	 * A copy of the loop drawn, in view coordinates.
	 */
	public Path getEdgePath() {
		// Returns a copy, so callers can transform it without changing what the view draws.
		return new Path(path);
	}

	/**
	 * A new bitmap of the view's size holding the photo as shown; the caller owns it.
	 */
	public Bitmap getViewSizeImage() {
		// Areas outside imageRect stay transparent, and pixel positions match view coordinates, so
		// getEdgePath lines up with this bitmap.
		Bitmap image = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		new Canvas(image).drawBitmap(bitmap, null, imageRect, bitmapPaint);
		return image;
	}

	/**
	 * The loop's bounds within the photo; empty when the loop misses the photo.
	 */
	public RectF getClippingRect() {
		RectF bounds = new RectF();
		path.computeBounds(bounds, true);
		// intersect shrinks bounds to the shared area when they overlap; with no overlap it leaves
		// bounds unchanged, hence setEmpty.
		if (!bounds.intersect(imageRect)) {
			bounds.setEmpty();
		}
		return bounds;
	}

	/**
	 * Ends the cut: tells the listener when a loop round part of the photo has been drawn.
	 */
	public void performCut() {
		// A loop wholly outside the photo gives an empty rect and no callback.
		if (listener != null && bitmap != null && !getClippingRect().isEmpty()) {
			listener.onDone();
		}
	}

	public void release() {
		if (bitmap != null) {
			// With bitmap null, onDraw draws nothing and touches are refused until setBitmap is
			// called again.
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * Fits the photo into the view, centred and keeping its aspect ratio.
	 */
	private void fitImage() {
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// A 1080x1920 view and a 2000x1000 photo give scale=min(0.54,1.92)=0.54, a 1080x540 image,
		// left 0 and top 690.
		float scale = Math.min((float) getWidth() / bitmap.getWidth(),
				(float) getHeight() / bitmap.getHeight());
		float width = bitmap.getWidth() * scale;
		float height = bitmap.getHeight() * scale;
		float left = (getWidth() - width) / 2;
		float top = (getHeight() - height) / 2;
		imageRect.set(left, top, left + width, top + height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
		canvas.drawPath(path, pathPaint);
		// The magnifier is drawn last, over the photo and the loop.
		if (touching && magnify) {
			drawMagnifier(canvas);
		}
	}

	/**
	 * Draws the spot under the finger, magnified, in a circle in the top corner away from it.
	 */
	private void drawMagnifier(Canvas canvas) {
		// A 1080x1920 view gives radius 180; a touch at x=300, in the left half, puts the circle
		// at x=892, y=188, on the right.
		float radius = Math.min(getWidth(), getHeight()) / 6f;
		float centerX = touchX < getWidth() / 2 ? getWidth() - radius - 8 : radius + 8;
		float centerY = radius + 8;
		Path circle = new Path();
		circle.addCircle(centerX, centerY, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(circle);
		// Black fills the parts of the circle the photo does not reach.
		canvas.drawColor(Color.BLACK);
		// translate, scale, translate maps a point p to centre+2*(p-touch), so the touched spot
		// lands at the circle's centre.
		canvas.translate(centerX, centerY);
		canvas.scale(MAGNIFY_SCALE, MAGNIFY_SCALE);
		canvas.translate(-touchX, -touchY);
		canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
		canvas.drawPath(path, pathPaint);
		canvas.restore();
		// Drawn after restore, so the border is neither clipped nor scaled.
		canvas.drawCircle(centerX, centerY, radius, borderPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!drawEnabled || cutMode != CropShape.FREE_FORM || bitmap == null) {
			// Refusing ACTION_DOWN means the view receives none of the rest of that gesture.
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each new touch starts a fresh loop and discards the previous one.
			path.reset();
			path.moveTo(x, y);
			touching = true;
			magnify = SettingsPrefs.isCutMagnifyEnabled(getContext());
			break;
		case MotionEvent.ACTION_MOVE:
			path.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			path.lineTo(x, y);
			// close joins the last point back to the first, so the loop encloses an area even if
			// the finger stops short.
			path.close();
			touching = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled stroke stays open and is not closed.
			touching = false;
			break;
		default:
			break;
		}
		// Up and cancel also update the last position, though the magnifier is then hidden.
		touchX = x;
		touchY = y;
		invalidate();
		return true;
	}
}
