/*
 * Helpers for the Robolectric tests. waitFor polls the main looper while the app's own threads
 * finish. writePicture makes solid-colour PNG inputs. press, touch and swipe feed clicks and touch
 * events to views.
 */
package com.km.beachframes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting for the app's background work, and pictures made for a try. */
public final class TestSupport {

	private TestSupport() {
	}

	/**
	 * Runs the main looper until the condition holds, while background tasks go on (about 10 s at
	 * most: counted in sleeps, since Robolectric's clock stands still).
	 */
	public static void waitFor(BooleanSupplier condition) {
		// Tries 0 to 501 are checked, with 501 real sleeps of 20 ms between them, which gives the
		// roughly 10 s named above.
		for (int tries = 0; ; tries++) {
			// Idling runs what background work has posted back to the main thread, so the
			// condition can see its result.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (tries > 500) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt fails the test instead of carrying on the loop.
				throw new AssertionError(e);
			}
		}
	}

	/** Writes a PNG of one colour and returns it. */
	public static File writePicture(File file, int width, int height, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		// The parent folder is made first, because FileOutputStream fails on a missing one.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Clicks the control of the screen that shows this label. */
	public static void press(Activity activity, String label) {
		ArrayList<View> views = new ArrayList<>();
		// findViewsWithText matches any view whose text contains the label, ignoring case, so the
		// exact comparison below keeps a longer label that contains it from being pressed too.
		activity.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT);
		for (View view : views) {
			if (((TextView) view).getText().toString().equals(label)) {
				view.performClick();
			}
		}
	}

	public static void touch(View view, int action, int x, int y) {
		// Both event times and the meta state are 0, unlike AdvancedEditTest's touch, which stamps
		// the current uptime.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A finger put down, moved and lifted (a tap when it does not move). */
	public static void swipe(View view, int x, int y, int toX, int toY) {
		touch(view, ACTION_DOWN, x, y);
		// The move jumps to the end point in one event; equal start and end points make the
		// gesture a tap.
		touch(view, ACTION_MOVE, toX, toY);
		touch(view, ACTION_UP, toX, toY);
	}
}
