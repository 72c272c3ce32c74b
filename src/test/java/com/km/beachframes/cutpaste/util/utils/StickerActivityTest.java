/*
 * Exercises the editor StickerActivity on a 300 by 300 yellow photo in external storage. It covers
 * pasting two cut pieces and saving the result, on a photo and on a frame; the loop cut with its
 * keep, again and edit choices; and the single launch of the text and sticker pickers. The editor
 * loads its picture in the background, so open waits until the texture bitmap has a non-zero
 * pixel. Later steps wait on the activity's own flags, such as isStickerListVisible and
 * isPreviewDialogShown, before touching lists or dialogs. Touch input goes through TestSupport's
 * swipe and touch helpers, and the main looper is idled so posted work runs.
 */
package com.km.beachframes.cutpaste.util.utils;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.km.beachframes.TestSupport.swipe;
import static com.km.beachframes.TestSupport.touch;
import static com.km.beachframes.TestSupport.waitFor;
import static com.km.beachframes.TestSupport.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.km.beachframes.stickers.StickerCategoryActivity;
import com.km.beachframes.text.TextArtActivity_New;
import com.km.beachframesjgzxoooztijl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerActivityTest {

	/**
	 * The root of external storage holds the input photo and the BeachFrames folder that saves go
	 * to.
	 */
	private final File dir = Environment.getExternalStorageDirectory();

	/** Opens the editor on a yellow photo, as CutPasteFrames and Start do after a pick. */
	private StickerActivity open(boolean cut) throws Exception {
		writePicture(new File(dir, "photo.png"), 300, 300, Color.YELLOW);
		return open(new Intent().putExtra("url", dir + "/photo.png").putExtra("iscut", cut));
	}

	private static StickerActivity open(Intent intent) {
		StickerActivity activity = Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
		// Zero is the value of a pixel nothing has been drawn on, so a non-zero corner pixel shows
		// the picture has loaded.
		waitFor(() -> pixel(activity, 2, 2) != 0);
		return activity;
	}

	private static int pixel(StickerActivity activity, int x, int y) {
		return activity.stickerView.getTextureBitmap().getPixel(x, y);
	}



	/** Opens the list of cut pieces and taps the one of the file. */
	private static void paste(StickerActivity activity, File piece) {
		activity.onClickPieces(null);
		waitFor(() -> activity.isStickerListVisible);
		for (int i = 0; i < activity.stickerListLayout.getChildCount(); i++) {
			// List entries are tagged with their file's path. If no tag matches, nothing is pasted
			// and the pixel checks later fail.
			if (piece.getPath().equals(activity.stickerListLayout.getChildAt(i).getTag())) {
				activity.stickerListLayout.getChildAt(i).performClick();
			}
		}
	}

	@Test
	public void twoPiecesArePastedOnAPhotoAndOnAFrameSavedWithItAndResetTakesThemOff() throws Exception {
		File green = writePicture(new File(StoragePaths.cutDirectory, "green.png"), 40, 40, Color.GREEN);
		File blue = writePicture(new File(StoragePaths.cutDirectory, "blue.png"), 40, 40, Color.BLUE);
		// Blue's modification time is set a day ahead, making it the newest piece, and it is
		// expected first in the list.
		blue.setLastModified(System.currentTimeMillis() + 86400000);
		// The first editor is on the plain photo. The second takes the paste_photo route on frame
		// index 2.
		StickerActivity[] activities = { open(false),
				open(new Intent().putExtra("paste_photo", true).putExtra("frameindex", 2)) };
		for (StickerActivity activity : activities) {
			ShadowToast.reset();
			// The corner pixel, away from where pieces land, is kept for comparison after saving
			// and after reset.
			int background = pixel(activity, 2, 2);
			paste(activity, blue);
			assertEquals(blue.getPath(), activity.stickerListLayout.getChildAt(0).getTag());
			paste(activity, green);
			// Both pieces are expected to land at the centre. The swipe drags the green one,
			// pasted last, 80 pixels right, uncovering blue at the centre.
			int x = activity.stickerView.getWidth() / 2, y = activity.stickerView.getHeight() / 2;
			swipe(activity.stickerView, x, y, x + 80, y);

			activity.onClickSave(null);
			// The save runs in the background; its success toast marks the file as written.
			waitFor(() -> "Beach Frame saved successfully to Gallery.".equals(ShadowToast.getTextOfLatestToast()));
			// The only file in the folder, because each pass deletes its save at the end.
			File saved = new File(dir, "BeachFrames").listFiles()[0];
			Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
			assertEquals(background, picture.getPixel(2, 2));
			assertEquals(Color.BLUE, picture.getPixel(x, y));
			assertEquals(Color.GREEN, picture.getPixel(x + 80, y));
			saved.delete();

			activity.onClickReset(null);
			// Reset asks for confirmation first. After resetYes, the centre must show the
			// background again, with both pieces gone.
			ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.resetYes).performClick();
			assertEquals(background, pixel(activity, x, y));
		}
	}

	/** Draws a square loop of the size on the picture. */
	private static void loop(StickerActivity activity, int size) {
		touch(activity.stickerView, ACTION_DOWN, 50, 50);
		touch(activity.stickerView, ACTION_MOVE, 50 + size, 50);
		touch(activity.stickerView, ACTION_MOVE, 50 + size, 50 + size);
		touch(activity.stickerView, ACTION_MOVE, 50, 50 + size);
		touch(activity.stickerView, ACTION_UP, 50, 50 + size);
		// Idling runs the cut work that the touch handling posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws a loop and presses the choice in the dialog that shows the cut. */
	private static void cut(StickerActivity activity, int choice) {
		loop(activity, 100);
		waitFor(() -> activity.isPreviewDialogShown);
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
	}

	@Test
	public void loopCutInCutModeIsKeptOrEditedAndATooSmallOneIsRefused() throws Exception {
		StickerActivity activity = open(true);
		// A 20-pixel loop is refused with a toast, and no preview dialog appears.
		loop(activity, 20);
		assertEquals("Too small area to Cut. Please Draw a loop over larger area to cut.",
				ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isPreviewDialogShown);

		cut(activity, R.id.cutKeep);
		waitFor(activity::isFinishing);
		assertEquals("Cut Photo Copied Successfully. You can edit it in Advanced Edit or Paste it on another "
				+ "photo using Paste Tool. ", ShadowToast.getTextOfLatestToast());
		// The kept piece is 100 pixels wide, the side of the loop, and its middle is the photo's
		// yellow.
		Bitmap piece = BitmapFactory.decodeFile(activity.cutImagePath);
		assertEquals(100, piece.getWidth());
		assertEquals(Color.YELLOW, piece.getPixel(50, 50));

		StickerActivity second = open(true);
		// cutAgain dismisses the preview so that another loop can be drawn. cutEdit then hands
		// that piece to EditActivity through "editimagepath".
		cut(second, R.id.cutAgain);
		cut(second, R.id.cutEdit);
		waitFor(second::isFinishing);
		Intent edit = shadowOf(second).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(100, BitmapFactory.decodeFile(edit.getStringExtra("editimagepath")).getHeight());
	}

	@Test
	public void oneTapOnStickerOrTextOpensItsPickerOnce() throws Exception {
		StickerActivity activity = open(false);
		View window = activity.getWindow().getDecorView();
		int[] at = new int[2];
		for (int control : new int[] { R.id.sticker, R.id.textArt }) {
			activity.findViewById(control).getLocationInWindow(at);
			// A swipe that starts and ends at the same point acts as one tap, 5 pixels inside each
			// control's top-left corner, sent through the window's decor view.
			swipe(window, at[0] + 5, at[1] + 5, at[0] + 5, at[1] + 5);
		}
		Intent text = shadowOf(activity).getNextStartedActivity();
		assertEquals(TextArtActivity_New.class.getName(), text.getComponent().getClassName());
		assertEquals(R.drawable.texture_1, text.getIntExtra("selectedTextureResId", 0));
		assertEquals(StickerCategoryActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Each picker must start exactly once; a third read finds nothing more.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
