/*
 * Checks the cut flow on a blue 300x200 photo written to external storage for each test.
 * CutActivity is opened on the photo, and a loop is drawn on its CutView with touch events in view
 * coordinates. Save runs the cut, and the trimmed piece and its cropped and original siblings are
 * read back from the StoragePaths folders. The failures are covered too: a photo that will not
 * decode, and a cut that cannot be made. Trimming and sampled decoding are also tested on their
 * own. Piece sizes follow the loop's bounds in view pixels, not photo pixels.
 */
package com.km.beachframes.cutpaste.util.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;

import com.km.beachframes.TestSupport;
import com.km.beachframes.stickers.ProgressHelper;
import com.km.beachframesjgzxoooztijl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Cutting a piece out of a photo: the loop drawn on CutView, Save, and the files left. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutActivityTest {

	/** The photo (300x200) fills the 320x315 CutView's width, from y 51 to 264. */
	private final File photo = picture("DCIM/beach.png", 300, 200);

	/**
	 * IOException is wrapped so the helper can be called from a field initializer, which may not
	 * throw checked exceptions here.
	 */
	private static File picture(String name, int width, int height) {
		try {
			return TestSupport.writePicture(new File(Environment.getExternalStorageDirectory(), name),
					width, height, Color.BLUE);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens CutActivity on the photo, draws the loop through the points and presses Save. */
	private static CutActivity cut(File photo, boolean resultReturn, float... loop) {
		// The "result return" extra chooses between starting the display screen and handing the
		// piece back as a result, as the tests below show.
		Intent intent = new Intent().putExtra("url", photo.getPath()).putExtra("result return", resultReturn);
		CutActivity activity = Robolectric.buildActivity(CutActivity.class, intent).setup().get();
		// Touches are sent only after the dialog the activity shows on start has closed.
		TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		for (int i = 0; i < loop.length; i += 2) {
			// Coordinates come in x, y pairs: the first pair is the finger down, the last is the
			// lift, and the rest are moves. For example, the square's four pairs give down, move,
			// move, up.
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == loop.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// The event time is the pair's index, so each event comes later than the one before.
			activity.cutView.dispatchTouchEvent(MotionEvent.obtain(0, i, action, loop[i], loop[i + 1], 0));
		}
		activity.findViewById(R.id.imageButtonIcSave).performClick();
		TestSupport.waitFor(activity::isFinishing);
		return activity;
	}

	/** Checks the three PNGs of one cut, by its trimmed file, and returns the trimmed piece. */
	private static Bitmap piece(String trimmed) {
		File file = new File(trimmed);
		// Trimmed pieces must sit directly in the cut folder, and the stamp left after removing
		// the trimmed suffix names the siblings in the advanced folder.
		assertEquals(new File(StoragePaths.cutDirectory), file.getParentFile());
		String stamp = file.getName().replace(StoragePaths.trimmedSuffix + ".png", "");
		for (String suffix : new String[] { StoragePaths.croppedSuffix, StoragePaths.originalSuffix }) {
			Bitmap whole = BitmapFactory.decodeFile(StoragePaths.advanceCutDirectory + "/" + stamp + suffix + ".png");
			// Both siblings are 320 wide, the CutView's width, not the photo's 300.
			assertEquals(320, whole.getWidth());
		}
		return BitmapFactory.decodeFile(trimmed);
	}

	@Test
	public void twoLoopsLeaveTheirPiecesAndOpenTheDisplayScreen() {
		CutActivity square = cut(photo, false, 60, 80, 160, 80, 160, 160, 60, 160);
		Intent shown = shadowOf(square).getNextStartedActivity();
		assertEquals(AdvancedImageDisplayScreen.class.getName(), shown.getComponent().getClassName());
		Bitmap first = piece(shown.getStringExtra("imgPath"));
		// The square spans x 60 to 160 and y 80 to 160 in the view, hence 100 by 80. It lies
		// wholly on the photo (y 51 to 264), so both corners are blue.
		assertEquals(100, first.getWidth());
		assertEquals(80, first.getHeight());
		assertEquals(Color.BLUE, first.getPixel(0, 0));
		assertEquals(Color.BLUE, first.getPixel(99, 79));

		// Moving the still clock on a second keeps the second cut from getting the same stamp as
		// the first, which the last checks rely on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		CutActivity triangle = cut(photo, false, 200, 70, 300, 250, 100, 250);
		Intent shown2 = shadowOf(triangle).getNextStartedActivity();
		Bitmap second = piece(shown2.getStringExtra("imgPath"));
		// The triangle's bounds are x 100 to 300 and y 70 to 250, so the piece is 200 by 180
		// within a pixel. Its top corners lie outside the slopes and stay transparent. Piece point
		// (100, 170) is view point (200, 240), near the middle of the base.
		assertEquals(200, second.getWidth(), 1);
		assertEquals(180, second.getHeight(), 1);
		assertEquals(Color.TRANSPARENT, second.getPixel(0, 0));
		assertEquals(Color.TRANSPARENT, second.getPixel(second.getWidth() - 1, 0));
		assertEquals(Color.BLUE, second.getPixel(100, 170));
		assertNotEquals(shown.getStringExtra("imgPath"), shown2.getStringExtra("imgPath"));
		// The first cut's piece is still there, unchanged, after the second cut.
		assertEquals(100, piece(shown.getStringExtra("imgPath")).getWidth());
	}

	@Test
	public void withResultReturnThePieceGoesBackToTheCaller() {
		CutActivity activity = cut(photo, true, 40, 100, 140, 100, 90, 200);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Bitmap piece = piece(shadowOf(activity).getResultIntent().getStringExtra("path"));
		// The triangle runs from x 40 to 140, so it is 100 wide. Piece point (50, 90) is view
		// point (90, 190), just above its lower tip at (90, 200).
		assertEquals(100, piece.getWidth(), 1);
		assertEquals(Color.BLUE, piece.getPixel(50, 90));
	}

	@Test
	public void anUnreadablePhotoGivesTheToastAndCloses() throws Exception {
		File bad = new File(photo.getParentFile(), "bad.jpg");
		Files.write(bad.toPath(), "not a picture".getBytes());
		CutActivity activity = Robolectric.buildActivity(CutActivity.class,
				new Intent().putExtra("url", bad.getPath())).setup().get();
		TestSupport.waitFor(activity::isFinishing);
		assertEquals("Unable to load the Photo. Please try another photo.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aCutThatCannotBeMadeIsToldOnceAndTheScreenStays() {
		CutActivity activity = Robolectric.buildActivity(CutActivity.class,
				new Intent().putExtra("url", photo.getPath())).setup().get();
		TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		activity.cutView.release(); // the cut view has no picture left to cut from
		activity.onDone();
		ProgressHelper progress = activity.progressHelper;
		// Waits for whichever comes first, a toast or a replaced helper; assertSame then shows the
		// helper was not replaced, so the failure was handled once.
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || activity.progressHelper != progress);
		assertSame(progress, activity.progressHelper);
		assertEquals("Unable to cut the Photo. Please try again.", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void trimTransparentKeepsTheBoundsOfTheVisiblePixels() {
		Bitmap bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
		// A bitmap with no visible pixel comes back as the very same object.
		assertSame(bitmap, CutActivity.trimTransparent(bitmap));
		bitmap.setPixel(10, 5, Color.RED);
		bitmap.setPixel(50, 20, Color.RED);
		Bitmap trimmed = CutActivity.trimTransparent(bitmap);
		// Visible pixels at (10, 5) and (50, 20) bound a box of 50 − 10 + 1 = 41 by 20 − 5 + 1 =
		// 16, whose far corner (40, 15) is the second red pixel.
		assertEquals(41, trimmed.getWidth());
		assertEquals(16, trimmed.getHeight());
		assertEquals(Color.RED, trimmed.getPixel(40, 15));
	}

	@Test
	public void photosAreSampledAgainstTheDisplayAndTurnedByExif() throws Exception {
		// The activity is only created, not set up, since only its decode method is used.
		CutActivity activity = Robolectric.buildActivity(CutActivity.class).get();
		File big = picture("big.png", 1300, 700);
		Bitmap sampled = activity.decodeSampledBitmap(big.getPath());
		// The 1300x700 picture comes back halved on both sides.
		assertEquals(650, sampled.getWidth());
		assertEquals(350, sampled.getHeight());

		ExifInterface exif = new ExifInterface(big.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		Bitmap turned = activity.decodeSampledBitmap(big.getPath());
		// A 90 degree EXIF rotation swaps the sides of the decoded picture.
		assertEquals(350, turned.getWidth());
		assertEquals(650, turned.getHeight());
	}
}
