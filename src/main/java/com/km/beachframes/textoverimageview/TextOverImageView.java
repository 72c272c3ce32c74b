/*
 * Keeps an ordered list of items over a background and turns touches into either item gestures or
 * line drawing. When free-hand or cut mode is on, onTouchEvent sends every event to drawLine.
 * Otherwise a down event picks the topmost item with findItem, startGesture records its starting
 * centre, angle and scale, moveItem applies the finger offset or the detectors' scale and rotation
 * through tryPlaceOver, and any ending action stops the gesture. Items added with addItem wait in
 * newItems until layoutItems positions them. drawContent serves both the screen and
 * getTextureBitmap, so a saved picture matches the view apart from the cut loop.
 */
package com.km.beachframes.textoverimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.km.beachframes.callback.BitmapCallback;
import com.km.beachframes.cutpaste.util.utils.PinchZoomDetector;
import com.km.beachframes.cutpaste.util.utils.RotationDetector;
import com.km.beachframes.cutpaste.util.utils.Stroke;
import com.km.beachframes.cutpaste.util.utils.TouchMode;
import com.km.beachframes.frames.HoleSpot;
import com.km.beachframes.sticker.BitmapScaler;
import com.km.beachframes.sticker.BitmapSticker;
import com.km.beachframes.sticker.ScaleType;
import com.km.beachframes.sticker.ShapeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The editing view of the frame editors and of the paste editor: a background picture that fills
 * the view (cropped to its shape) with items over it, TextOverImageItems and free-hand ShapeItems.
 * One finger moves an item, two scale and rotate it, and a long press tells the long-click
 * listener (getTouchedItem is the item). In free-hand mode a finger draws a line; in cut mode it
 * draws a loop that is handed to the path listener when the finger lifts.
 */
public class TextOverImageView extends View implements BitmapCallback {

	/** Told of the loop drawn in cut mode, with its bounds. */
	public interface OnPathListener {
		public void onPathDrawn(RectF bounds, Path path);
	}

	private Bitmap background;
	/**
	 * Draw order is list order, last on top; findItem walks the list backwards, so the item drawn
	 * last is the one that gets hit.
	 */
	private final ArrayList items = new ArrayList();
	/** Items added and not yet placed by layoutItems. */
	private final ArrayList newItems = new ArrayList();
	private View frameView;
	private List holes;
	private boolean freeHand, cutMode;
	private Path drawingPath;
	/**
	 * The single loop of cut mode. It is reused for every loop, so onPathDrawn receives a copy of
	 * it.
	 */
	private final Path cutPath = new Path();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Stroke cutStroke;
	private OnPathListener pathListener;

	private Object touchedItem;
	private TouchMode mode = TouchMode.None;
	/**
	 * Finger position at the last down, and the item's centre and angle when the gesture began;
	 * moveItem measures from these.
	 */
	private float downX, downY, startX, startY, startAngle;
	/**
	 * Outside the drawing modes the detectors see every event. startGesture seeds the pinch scale
	 * with the item's current scale.
	 */
	private final PinchZoomDetector pinchDetector = new PinchZoomDetector(null);
	private final RotationDetector rotationDetector = new RotationDetector(null);
	private final LongPressCheck longPressCheck = new LongPressCheck(this);

	public TextOverImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(8);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setColor(Color.RED);
		cutStroke = new Stroke(cutPath, 8, 255, linePaint);
	}

	/** The picture behind the items. The caller redraws the view. */
	public void setBitmap(Bitmap bitmap) {
		background = bitmap;
	}

	/** Goes back to the given picture, without items or a cut loop. */
	public void reset(Bitmap bitmap) {
		items.clear();
		newItems.clear();
		cutPath.reset();
		background = bitmap;
		invalidate();
	}

	/** The view over this one that shows the frame; new items are centred on it. */
	public void setFrameView(View frameView) {
		this.frameView = frameView;
	}

	/** The frame's hole spots, scaled to this view; new items are centred on them in turn. */
	public void setHoles(List holes) {
		this.holes = holes;
	}

	public void setFreeHandDrawMode(boolean freeHand) {
		this.freeHand = freeHand;
	}

	public void setCutMode(boolean cutMode) {
		this.cutMode = cutMode;
		clearPath();
	}

	public void setOnPathListener(OnPathListener pathListener) {
		this.pathListener = pathListener;
	}

	public void clearPath() {
		cutPath.reset();
		invalidate();
	}

	/** The item under the finger that last went down, or null. */
	public Object getTouchedItem() {
		return touchedItem;
	}

	/** Adds a TextOverImageItem or a ShapeItem on top; layoutItems places a new picture. */
	public void addItem(Object item) {
		items.add(item);
		// The item is also queued, so the next layoutItems call places it; removeItem takes it out
		// of both lists.
		newItems.add(item);
	}

	public void removeItem(Object item) {
		items.remove(item);
		newItems.remove(item);
	}

	/**
	 * Places the items added since the last call at scale 1: centred in bounds; without bounds on
	 * the frame's holes in turn, or when there are none in the middle of the frame view (of this
	 * view when there is none), each a little lower right of the one before.
	 */
	public void layoutItems(Context context, RectF bounds) {
		View area = frameView != null ? frameView : this;
		for (int i = 0; i < newItems.size(); i++) {
			// ShapeItems keep the coordinates they were drawn at; only pictures are placed.
			if (!(newItems.get(i) instanceof BitmapSticker))
				continue;
			BitmapSticker item = (BitmapSticker) newItems.get(i);
			// The position in items, not in newItems, picks the hole and the offset, so successive
			// pictures cycle through the holes: with 2 holes, items at indices 0, 1 and 2 go to
			// holes 0, 1 and 0.
			int index = items.indexOf(item);
			// Default spot: the area's centre, moved 20 px right and down per step, cycling every
			// four items. Index 5 gives the centre plus 20 and index 3 the centre plus 60; integer
			// division halves the size first.
			float x = area.getWidth() / 2 + 20 * (index % 4), y = area.getHeight() / 2 + 20 * (index % 4);
			if (bounds != null) {
				x = bounds.centerX();
				y = bounds.centerY();
			} else if (holes != null && holes.size() > 0) {
				x = ((HoleSpot) holes.get(index % holes.size())).getCenterX();
				y = ((HoleSpot) holes.get(index % holes.size())).getCenterY();
			}
			Bitmap bitmap = item.getBitmap();
			// reset is given x, y less half the bitmap's size: a 60 by 30 bitmap centred at (100,
			// 80) gives (70, 65).
			item.reset(context.getResources(),
					new int[] { (int) x - bitmap.getWidth() / 2, (int) y - bitmap.getHeight() / 2 });
		}
		// ShapeItems that were skipped are cleared too, so each new item is looked at only once.
		newItems.clear();
	}

	/** Adds the bitmap as a new item, placed as layoutItems places it; null adds nothing. */
	public TextOverImageItem addPicture(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		TextOverImageItem item = new TextOverImageItem(bitmap, getResources());
		addItem(item);
		layoutItems(getContext(), null);
		invalidate();
		return item;
	}

	/** A loaded sticker becomes an item. */
	@Override
	public void onBitmapReady(Bitmap bitmap) {
		addPicture(bitmap);
	}

	/** The background and the items as one picture of the view's size. */
	public Bitmap getTextureBitmap() {
		// An ARGB_8888 bitmap starts fully transparent, so points where nothing is drawn read as
		// 0. The cut loop is left out, because only onDraw adds it.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		drawContent(new Canvas(bitmap));
		return bitmap;
	}

	private void drawContent(Canvas canvas) {
		if (background != null) {
			// cropRect with CROP picks the part of the background that has the view's shape, and
			// that part is stretched over the whole view.
			Rect src = BitmapScaler.cropRect(background.getWidth(), background.getHeight(),
					getWidth(), getHeight(), ScaleType.CROP);
			canvas.drawBitmap(background, src, new Rect(0, 0, getWidth(), getHeight()), paint);
		}
		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);
			// Anything that is not a BitmapSticker is taken to be a ShapeItem, so every item must
			// be one of the two or the cast fails.
			if (item instanceof BitmapSticker)
				((BitmapSticker) item).draw(canvas);
			else
				((ShapeItem) item).draw(canvas);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawContent(canvas);
		if (cutMode)
			cutStroke.draw(canvas);
	}

	/** The topmost item at the point, or null. */
	private Object findItem(float x, float y) {
		for (int i = items.size() - 1; i >= 0; i--) {
			Object item = items.get(i);
			if (item instanceof BitmapSticker ? ((BitmapSticker) item).contains(x, y)
					: ((ShapeItem) item).contains(x, y))
				return item;
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		// The drawing modes take every event, so items can't be moved or long-pressed while either
		// mode is on.
		if (freeHand || cutMode) {
			drawLine(event.getActionMasked(), x, y);
			return true;
		}
		pinchDetector.onTouchEvent(event);
		rotationDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchedItem = findItem(x, y);
			startGesture(TouchMode.Move, x, y);
			if (touchedItem != null)
				postDelayed(longPressCheck, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A second finger turns the press into a pinch: the long press is cancelled, and the
			// gesture restarts in Grow mode on the item touched at the first down.
			removeCallbacks(longPressCheck);
			startGesture(TouchMode.Grow, x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// Small jitter within the touch slop keeps the long press alive, though the item still
			// follows the finger.
			if (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop)
				removeCallbacks(longPressCheck);
			moveItem(x, y);
			break;
		default:
			// up, cancel or a finger lifting: the gesture ends
			removeCallbacks(longPressCheck);
			mode = TouchMode.None;
			break;
		}
		return true;
	}

	/** Starts moving (Move) or scaling and rotating (Grow) the touched item, if it is movable. */
	private void startGesture(TouchMode touchMode, float x, float y) {
		downX = x;
		downY = y;
		// Only a movable TextOverImageItem starts a gesture. A ShapeItem, a fixed item or no item
		// leaves mode at None, and moveItem then does nothing.
		mode = touchedItem instanceof TextOverImageItem
				&& ((TextOverImageItem) touchedItem).isMovable() ? touchMode : TouchMode.None;
		if (mode == TouchMode.None)
			return;
		BitmapSticker item = (BitmapSticker) touchedItem;
		startX = item.getCenterX();
		startY = item.getCenterY();
		startAngle = item.getRotation();
		pinchDetector.setScaleFactor(item.getScaleX());
	}

	private void moveItem(float x, float y) {
		if (mode == TouchMode.None)
			return;
		BitmapSticker item = (BitmapSticker) touchedItem;
		// Move: the new centre is the start centre plus the finger's offset since down. For
		// example, start (100, 80), down at (10, 10) and the finger now at (30, 5) give (120, 75);
		// scale and angle stay as they are.
		if (mode == TouchMode.Move)
			item.tryPlaceOver(new TransformState(startX + x - downX, startY + y - downY,
					item.getScaleX(), item.getRotation()));
		else
			item.tryPlaceOver(new TransformState(item.getCenterX(), item.getCenterY(),
					pinchDetector.getScaleFactor(),
					startAngle + (float) Math.toRadians(rotationDetector.getAngle())));
		invalidate();
	}

	/** Free-hand: each touch draws a new ShapeItem. Cut mode: one loop, handed on when it ends. */
	private void drawLine(int action, float x, float y) {
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Free-hand: a new path, wrapped in a ShapeItem, joins items at once, so it is drawn
			// and saved as the finger moves. It is not queued for layoutItems.
			if (freeHand) {
				drawingPath = new Path();
				items.add(new ShapeItem(new Stroke(drawingPath, 8, 255, linePaint)));
			} else {
				// Cut mode draws into the one cutPath, so a new loop replaces the last one.
				drawingPath = cutPath;
				cutPath.reset();
			}
			drawingPath.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			drawingPath.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			// The loop is closed and copied before it is handed on, so the listener keeps its own
			// path while the next loop or clearPath resets cutPath. With no listener the loop
			// stays open.
			if (!freeHand && pathListener != null) {
				cutPath.close();
				RectF bounds = new RectF();
				cutPath.computeBounds(bounds, true);
				pathListener.onPathDrawn(bounds, new Path(cutPath));
			}
			break;
		}
		invalidate();
	}
}
