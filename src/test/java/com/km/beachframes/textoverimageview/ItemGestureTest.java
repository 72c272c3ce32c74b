/*
 * Checks, under Robolectric, the geometry behind item editing: the rectangles
 * BitmapScaler.cropRect and fitRect give for CROP and FIT, the 100-pixel margin BitmapSticker
 * keeps when asked to move, and the factor and angle PinchZoomDetector and RotationDetector read
 * from made-up two-finger events. Each detector gets a first-finger down, then a second-finger
 * down that sets the reference, then moves; the event helper keeps the first finger at the origin,
 * so only the second finger sets the spread or bearing.
 */
package com.km.beachframes.textoverimageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import com.km.beachframes.cutpaste.util.utils.PinchZoomDetector;
import com.km.beachframes.cutpaste.util.utils.RotationDetector;
import com.km.beachframes.sticker.BitmapScaler;
import com.km.beachframes.sticker.BitmapSticker;
import com.km.beachframes.sticker.ScaleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules by which the editing view draws, places, scales and turns its items. */
@RunWith(RobolectricTestRunner.class)
public class ItemGestureTest {

	/**
	 * The pointer index 1 sits in the action's index bits, so this reports the second finger going
	 * down, not the first.
	 */
	private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN
			| (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

	@Test
	public void cropTrimsToTheContainerShapeAndFitShrinksToTheSourceShape() {
		// A 400 by 200 source in a 100 by 100 box: CROP keeps the centred 200 by 200 square, whose
		// left edge is (400 - 200) / 2 = 100, while FIT keeps the whole source.
		assertEquals(new Rect(100, 0, 300, 200), BitmapScaler.cropRect(400, 200, 100, 100, ScaleType.CROP));
		assertEquals(new Rect(0, 100, 200, 300), BitmapScaler.cropRect(200, 400, 100, 100, ScaleType.CROP));
		assertEquals(new Rect(0, 0, 400, 200), BitmapScaler.cropRect(400, 200, 100, 100, ScaleType.FIT));
		assertEquals(new Rect(0, 0, 100, 50), BitmapScaler.fitRect(400, 200, 100, 100, ScaleType.FIT));
		assertEquals(new Rect(0, 0, 50, 100), BitmapScaler.fitRect(200, 400, 100, 100, ScaleType.FIT));
		assertEquals(new Rect(0, 0, 100, 100), BitmapScaler.fitRect(400, 200, 100, 100, ScaleType.CROP));
	}

	@Test
	public void stickerIsNotPlacedWhereLessThan100PixelsOfItWouldShow() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int height = Math.max(res.getDisplayMetrics().widthPixels, res.getDisplayMetrics().heightPixels);
		BitmapSticker sticker = new BitmapSticker(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), res);
		sticker.reset(res, new int[] { 100, 100 });
		// reset puts the 40-pixel sticker's top-left at 100, 100, so its centre x is 100 + 20 =
		// 120.
		assertEquals(120, sticker.getCenterX(), 0);
		assertEquals(1, sticker.getScaleX(), 0);

		// At scale 1 the half width is 20, so centre 80 leaves the right edge at 100 and is
		// accepted, while 79 leaves it at 99 and is refused, keeping the old position.
		assertTrue(sticker.tryPlaceOver(new TransformState(80, 120, 1, 0)));
		assertFalse(sticker.tryPlaceOver(new TransformState(79, 120, 1, 0)));
		assertEquals(80, sticker.getCenterX(), 0);
		assertTrue(sticker.tryPlaceOver(new TransformState(60, 120, 2, 0)));
		// The same margin holds at the bottom: the top edge at height - 100 passes, at height - 99
		// it fails.
		assertTrue(sticker.tryPlaceOver(new TransformState(120, height - 80, 1, 0)));
		assertFalse(sticker.tryPlaceOver(new TransformState(120, height - 79, 1, 0)));
		assertEquals(height - 80, sticker.getCenterY(), 0);
	}

	/** An event of a finger at 0, 0 and a second one at x, y. */
	private static MotionEvent event(int action, double x, double y) {
		PointerProperties[] ids = { new PointerProperties(), new PointerProperties() };
		ids[0].id = 0;
		ids[1].id = 1;
		PointerCoords[] at = { new PointerCoords(), new PointerCoords() };
		at[1].x = (float) x;
		at[1].y = (float) y;
		return MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void pinchAddsItsStepsAndStopsAtTheFloor() {
		PinchZoomDetector pinch = new PinchZoomDetector(null);
		pinch.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
		pinch.onTouchEvent(event(SECOND_DOWN, 100, 0));
		// From a spread of 100, spreads of 200, 400 and 200 give 2, 3 and 2, so each move adds a
		// step instead of multiplying (2 × 400 / 200 would be 4); at 20 the factor stops at its
		// floor of 0.3.
		float[] spreads = { 200, 400, 200, 20 }, scales = { 2, 3, 2, 0.3f };
		for (int i = 0; i < 4; i++) {
			pinch.onTouchEvent(event(MotionEvent.ACTION_MOVE, spreads[i], 0));
			assertEquals(scales[i], pinch.getScaleFactor(), 1e-4);
		}
	}

	/** The angle measured when the second finger goes round from one bearing to another. */
	private static float turn(double from, double to) {
		RotationDetector rotation = new RotationDetector(null);
		rotation.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
		from = Math.toRadians(from);
		to = Math.toRadians(to);
		rotation.onTouchEvent(event(SECOND_DOWN, 100 * Math.cos(from), 100 * Math.sin(from)));
		rotation.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100 * Math.cos(to), 100 * Math.sin(to)));
		return rotation.getAngle();
	}

	@Test
	public void rotationIsWrappedIntoHalfATurnEitherWay() {
		assertEquals(90, turn(0, 90), 1e-3);
		// Going from 170 to -170 degrees is a raw -340, wrapped by 360 to 20; the next line is the
		// mirror case, 340 wrapped to -20.
		assertEquals(20, turn(170, -170), 1e-3);
		assertEquals(-20, turn(-170, 170), 1e-3);
	}
}
