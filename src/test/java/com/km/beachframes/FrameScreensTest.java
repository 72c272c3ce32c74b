/*
 * Robolectric tests with native graphics that run the frame screens end to end: the selection
 * pager, which editor a tap opens, each frame's shape, placing photos, stickers and text in holes,
 * and saving. The helpers build on one another. select builds the selection screen, tap opens a
 * page, open starts the editor it asks for, pick and answer play back a picker's result, and pixel
 * and save read what the frame view or the saved file shows. The static FrameFactory.frameList is
 * cleared after each test and before each new screen.
 */
package com.km.beachframes;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.km.beachframes.TestSupport.press;
import static com.km.beachframes.TestSupport.swipe;
import static com.km.beachframes.TestSupport.touch;
import static com.km.beachframes.TestSupport.waitFor;
import static com.km.beachframes.TestSupport.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.km.beachframes.cutpaste.util.utils.StickerActivity;
import com.km.beachframes.cutpaste.util.utils.customgallery.GalleryActivity;
import com.km.beachframes.frames.FrameFactory;
import com.km.beachframes.frames.HoleSpot;
import com.km.beachframes.stickers.StickerCategoryActivity;
import com.km.beachframes.text.TextArtActivity_New;
import com.km.beachframes.textoverimageview.TextOverImageView;
import com.km.beachframesjgzxoooztijl.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameScreensTest {

	/**
	 * Pictures written by the tests and the saved frames live under this folder; save reads its
	 * BeachFrames folder.
	 */
	private final File dir = Environment.getExternalStorageDirectory();

	@After
	public void clearFrameList() {
		FrameFactory.frameList.clear();
	}



	private static FrameSelectionScreen select(String extra, boolean value) {
		// setup takes the activity through create, start, resume and visible, so the pager is laid
		// out before the test touches it.
		return Robolectric.buildActivity(FrameSelectionScreen.class, new Intent().putExtra(extra, value))
				.setup().get();
	}

	@Test
	public void pagingWrapsAtBothEnds() {
		FrameSelectionScreen screen = select("isCollage", true);
		// a drag against the first page goes round to the last, and opens nothing
		swipe(screen.pager, 50, 50, 250, 50);
		// 18 is the last of the 19 pages (0 to 18), so one page back from 0 wraps round to it.
		assertEquals(18, screen.pager.getCurrentItem());
		assertNull(shadowOf(screen).getNextStartedActivity());

		View next = screen.findViewById(R.id.imgView_nextImage);
		View previous = screen.findViewById(R.id.imgView_prevImage);
		// The arrow buttons wrap the same way: next from 18 goes to 0, and two steps back from 1
		// land on 18.
		next.performClick();
		assertEquals(0, screen.pager.getCurrentItem());
		next.performClick();
		assertEquals(1, screen.pager.getCurrentItem());
		previous.performClick();
		previous.performClick();
		assertEquals(18, screen.pager.getCurrentItem());
	}

	/** A tap on the pager at the page; the intent of the screen that it opens. */
	private static Intent tap(FrameSelectionScreen screen, int page) {
		screen.pager.setCurrentItem(page, false);
		// A swipe with no movement is a tap.
		swipe(screen.pager, 50, 50, 50, 50);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void tapOpensPortraitFramesInEditScreenOthersInEditLandscapeScreenOrInPasteModeThePasteEditor() {
		FrameSelectionScreen screen = select("isCollage", true);
		for (int page = 0; page < 19; page++) {
			// Pages 15 to 18 open EditScreen and pages 0 to 14 open EditLandscapeScreen; the page
			// and the collage flag travel as extras.
			Intent editor = tap(screen, page);
			assertEquals((page >= 15 ? EditScreen.class : EditLandscapeScreen.class).getName(),
					editor.getComponent().getClassName());
			assertEquals(page, editor.getIntExtra("frameindex", -1));
			assertTrue(editor.getBooleanExtra("isCollage", false));
		}
		clearFrameList();
		// In paste mode the same tap opens StickerActivity instead of an editor.
		Intent paste = tap(select("paste_photo", true), 16);
		assertEquals(StickerActivity.class.getName(), paste.getComponent().getClassName());
		assertTrue(paste.getBooleanExtra("paste_photo", false));
		assertEquals(16, paste.getIntExtra("frameindex", -1));
	}

	/** Opens the frame of the page as a tap on the selection screen does, once the frame shows. */
	private static Activity open(int page, boolean collage) throws Exception {
		Intent intent = tap(select("isCollage", collage), page);
		// The editor class is read from the intent, so this follows whichever editor the tap
		// chose.
		Activity editor = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		waitFor(() -> ((ImageView) editor.findViewById(R.id.previewView)).getDrawable() != null);
		return editor;
	}


	@Test
	public void everyFrameOpensInItsOwnShapeAloneAndAsACollage() throws Exception {
		for (int page = 0; page < 19; page++) {
			for (boolean collage : new boolean[] { false, true }) {
				clearFrameList();
				Activity editor = open(page, collage);
				View frame = editor.findViewById(R.id.previewView), items = editor.findViewById(R.id.frameView);
				int[] size = FrameFactory.screenSizes[page];
				// The frame view's aspect ratio must match the frame's screen size within 0.03,
				// and the item view must cover exactly the same area.
				assertEquals(size[0] / (float) size[1], frame.getWidth() / (float) frame.getHeight(), 0.03);
				assertEquals(frame.getWidth(), items.getWidth());
				assertEquals(frame.getHeight(), items.getHeight());
			}
		}
	}

	/** The picker opened gives back its result. */
	private static void answer(Activity activity, Class picker, Intent result) {
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals(picker.getName(), request.getComponent().getClassName());
		// receiveResult delivers the result to the activity's onActivityResult, as if the picker
		// had finished with RESULT_OK.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
	}

	private static void pick(Activity editor, File photo) {
		press(editor, "Photo");
		// Pressing Photo must have opened GalleryActivity, which answers with the file's path in
		// the path extra.
		answer(editor, GalleryActivity.class, new Intent().putExtra("path", photo.getPath()));
	}

	private static int pixel(Activity editor, int x, int y) {
		// A new texture bitmap is made on each call, so the pixel shows the items as they are now.
		return ((TextOverImageView) editor.findViewById(R.id.frameView)).getTextureBitmap().getPixel(x, y);
	}

	/** The centre of the hole of the frame shown, as {x, y}. */
	private static int[] hole(Activity editor, int index) {
		HoleSpot hole = (HoleSpot) (editor instanceof EditScreen ? EditScreen.currentFrame
				: EditLandscapeScreen.currentFrame).getPoints().get(index);
		return new int[] { (int) hole.getCenterX(), (int) hole.getCenterY() };
	}

	/** Saves what the editor shows; the picture that it wrote, whose file is then removed. */
	private Bitmap save(Activity editor) {
		press(editor, "Save");
		// The success toast marks the file as written. The toast is then cleared, so the next save
		// waits for its own toast.
		waitFor(() -> "Beach Frame saved successfully to Gallery.".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		// The folder must hold only this picture: the first file listed is taken and then deleted,
		// so each later save finds its own file alone.
		File saved = new File(dir, "BeachFrames").listFiles()[0];
		Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
		saved.delete();
		return picture;
	}

	@Test
	public void landscapeAndPortraitFramesShowTheChosenPhotoInTheHoleAndSaveIt() throws Exception {
		File broken = new File(dir, "broken.png");
		// Three bytes that no decoder can read, to exercise the load failure.
		Files.write(broken.toPath(), new byte[] { 1, 2, 3 });
		File photo = writePicture(new File(dir, "photo.png"), 200, 150, Color.BLUE);
		// pages 0 and 15 show beach0 and beach15, of these colours
		int[][] frames = { { 0, 0xffe56767 }, { 15, 0xffc467e5 } };
		for (int[] frame : frames) {
			clearFrameList(); // back to the menu, which closes the selection screen
			ShadowToast.reset();
			Activity editor = open(frame[0], false);
			View loading = editor.findViewById(R.id.loadingView);
			pick(editor, broken);
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(editor.getString(R.string.image_cannot_loaded), ShadowToast.getTextOfLatestToast());
			assertEquals(View.VISIBLE, loading.getVisibility());

			pick(editor, photo);
			waitFor(() -> loading.getVisibility() == View.GONE);
			Bitmap picture = save(editor);
			// The saved picture must show the photo's blue at the hole's centre and the frame's
			// own colour two pixels in from the bottom left corner.
			assertEquals(Color.BLUE, picture.getPixel(hole(editor, 0)[0], hole(editor, 0)[1]));
			assertEquals(frame[1], picture.getPixel(2, picture.getHeight() - 2));
		}
	}

	@Test
	public void portraitAndLandscapeCollagesPutEachPhotoInAHoleAndSaveThem() throws Exception {
		int[] colours = { Color.BLUE, Color.GREEN };
		// Page 16 is a portrait collage and page 4 a landscape one; each gets one photo per hole,
		// in turn.
		for (int page : new int[] { 16, 4 }) {
			clearFrameList();
			Activity editor = open(page, true);
			for (int i = 0; i < 2; i++) {
				// colour is a one-element array so that the lambda below can read it.
				int[] at = hole(editor, i), colour = { colours[i] };
				pick(editor, writePicture(new File(dir, i + ".png"), 60, 60, colour[0]));
				// the photo joins the frame view on the UI thread, which the test holds meanwhile
				Thread.sleep(300);
				assertEquals(i, ((List) ReflectionHelpers.getField(editor.findViewById(R.id.frameView), "items")).size());
				// Photo i lands in hole i because layoutItems cycles through the holes by item
				// index, and the list holds exactly i items before this one.
				waitFor(() -> pixel(editor, at[0], at[1]) == colour[0]);
			}
			assertEquals(View.GONE, editor.findViewById(R.id.loadingView).getVisibility());
			Bitmap picture = save(editor);
			for (int i = 0; i < 2; i++) {
				assertEquals(colours[i], picture.getPixel(hole(editor, i)[0], hole(editor, i)[1]));
			}
		}
	}

	/** A long press on the item at x, y, and Delete in the dialog that it opens. */
	private static void delete(View view, int x, int y) {
		touch(view, ACTION_DOWN, x, y);
		// Advancing the main looper by a second lets the view's posted long-press check run before
		// the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(view, ACTION_UP, x, y);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
	}

	@Test
	public void stickerAndTextAreAddedMovedAndDeleted() throws Exception {
		Activity editor = open(15, false);
		View view = editor.findViewById(R.id.frameView), window = editor.getWindow().getDecorView();
		int x = hole(editor, 0)[0], y = hole(editor, 0)[1];
		// one tap on the Sticker control, handed on by the window, opens one picker
		int[] at = new int[2];
		editor.findViewById(R.id.sticker).getLocationInWindow(at);
		// The tap goes to the window's decor view at the control's position in the window plus 5,
		// so it reaches the control through normal touch dispatch.
		swipe(window, at[0] + 5, at[1] + 5, at[0] + 5, at[1] + 5);
		ArrayList<String> urls = new ArrayList<>();
		urls.add("file://" + writePicture(new File(dir, "sticker.png"), 40, 40, Color.GREEN));
		answer(editor, StickerCategoryActivity.class, new Intent().putExtra("StickerpathList", urls));
		// A second picker request here would mean the one tap was handled twice.
		assertNull(shadowOf(editor).getNextStartedActivity());
		waitFor(() -> pixel(editor, x, y) == Color.GREEN);

		press(editor, "Text");
		File text = writePicture(new File(dir, "text.png"), 60, 30, Color.BLUE);
		answer(editor, TextArtActivity_New.class, new Intent().putExtra("textimgurl", text.getPath()));
		// The text picture comes later in the item list, so it is drawn above the sticker at this
		// point.
		assertEquals(Color.BLUE, pixel(editor, x, y));

		// The drag starts on the text, which is the topmost item, and moves it 80 right and 100
		// down, uncovering the sticker.
		swipe(view, x, y, x + 80, y + 100);
		assertEquals(Color.GREEN, pixel(editor, x, y));
		assertEquals(Color.BLUE, pixel(editor, x + 80, y + 100));
		delete(view, x + 80, y + 100);
		// 0 is fully transparent: once the item is deleted, nothing is drawn there.
		assertEquals(0, pixel(editor, x + 80, y + 100));
		delete(view, x, y);
		assertEquals(0, pixel(editor, x, y));
	}
}
