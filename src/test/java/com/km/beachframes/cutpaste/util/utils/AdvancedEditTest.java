/*
 * Runs the advanced-edit flow end to end. Red test pieces are written the way a cut leaves them,
 * the cut-and-paste menu opens the piece grid, and a tapped piece opens the display screen. From
 * there the editor, the move to the gallery and the delete run against real files. Each screen is
 * started from the intent the previous one queued. The helpers share the folders StoragePaths
 * holds, so clearPieces must run first to drop pieces left by other tests.
 */
package com.km.beachframes.cutpaste.util.utils;

import static com.km.beachframes.TestSupport.waitFor;
import static com.km.beachframes.TestSupport.writePicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import com.km.beachframesjgzxoooztijl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Advanced edit of cut pieces: the grid, the editor, delete and move. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdvancedEditTest {

	static File cut(String name) {
		return new File(StoragePaths.cutDirectory, name);
	}

	static File sibling(String name) {
		return new File(StoragePaths.advanceCutDirectory, name);
	}

	/** Empties the piece folders, which StoragePaths fixed when an earlier test loaded it. */
	static void clearPieces() {
		// listFiles gives null for a folder that does not exist yet, and the loop condition turns
		// that into no work.
		for (String dir : new String[] { StoragePaths.cutDirectory, StoragePaths.advanceCutDirectory }) {
			File[] files = new File(dir).listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				files[i].delete();
			}
		}
	}

	/** A red piece, as a cut leaves it: trimmed in the cut folder, cropped and original beside. */
	static void makePiece(String base, long modified) throws Exception {
		// The trimmed file's last-modified time orders the grid, as the test below relies on: the
		// later stamp shows first.
		writePicture(cut(base + "_trimmed.png"), 60, 60, Color.RED).setLastModified(modified);
		writePicture(sibling(base + "_cropped.png"), 60, 60, Color.RED);
		writePicture(sibling(base + "_original.png"), 60, 60, Color.BLUE);
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// Checking the target class first makes a wrong navigation fail here, and building with
		// that same intent hands its extras to the new activity.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T tapFirst(Activity grid, Class<T> type) {
		GridView gridView = grid.findViewById(R.id.gridView);
		// performItemClick needs a view for position 0, so one is made from the adapter, as the
		// grid itself would.
		gridView.performItemClick(gridView.getAdapter().getView(0, null, gridView), 0, 0);
		return start(type, shadowOf(grid).getNextStartedActivity());
	}

	static void pressYes() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs what the positive button posted before the test checks files or finishing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void touch(EditView view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void applyEffect(EditActivity editor, int effect) {
		editor.findViewById(effect).performClick();
		// Effects finish behind the editor's progress dialog, so waiting for it to close keeps the
		// next effect, the undo or the save from starting early.
		waitFor(() -> !editor.progressDialog.isShowing());
	}

	@Test
	public void piecesAreEditedSavedMovedAndDeleted() throws Exception {
		clearPieces();
		// Times are in milliseconds; 200's time is the later one, so it is the newest piece.
		makePiece("100", 1000000000000L);
		makePiece("200", 1100000000000L);
		CutPasteFrames home = Robolectric.setupActivity(CutPasteFrames.class);
		home.onAdvanced(null);
		EditGalleryActivity gallery = start(EditGalleryActivity.class, shadowOf(home).getNextStartedActivity());
		assertEquals(2, ((GridView) gallery.findViewById(R.id.gridView)).getAdapter().getCount());

		// The newest piece is first: erase its middle, make it black and white, then sepia, undo one.
		AdvancedImageDisplayScreen shown = tapFirst(gallery, AdvancedImageDisplayScreen.class);
		assertEquals(cut("200_trimmed.png").getPath(), shown.imagePath);
		shown.onEdit(null);
		EditActivity editor = start(EditActivity.class, shadowOf(shown).getNextStartedActivity());
		EditView view = editor.editView;
		// A non-zero width shows that layout has run, so the midpoint used below lies inside the
		// view.
		assertTrue(view.getWidth() > 0);
		// A touch down and up at the centre, with no move, is what clears the middle; the saved
		// check expects pixel (30, 30) of the 60x60 piece to be fully transparent.
		touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
		touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
		applyEffect(editor, R.drawable.effect_blackandwhite_normal);
		applyEffect(editor, R.drawable.effect_sepia_normal);
		// Undo takes back only the sepia, leaving black and white.
		editor.onUndo(null);
		editor.onSave(null);
		// Saving completes in the background and then finishes the editor.
		waitFor(editor::isFinishing);

		Bitmap saved = BitmapFactory.decodeFile(cut("200_trimmed.png").getPath());
		assertEquals(60, saved.getWidth());
		assertEquals(0, Color.alpha(saved.getPixel(30, 30)));
		// The red corner has come out grey, with equal red, green and blue, so black and white was
		// kept and sepia undone; the width of 60 shows the saved piece was not trimmed.
		assertEquals(Color.rgb(76, 76, 76), saved.getPixel(2, 2));

		// The saved piece is shown again; it is moved to the gallery.
		shown = start(AdvancedImageDisplayScreen.class, shadowOf(editor).getNextStartedActivity());
		// Moving asks for confirmation, and pressYes gives it.
		shown.onMoveGallery(null);
		pressYes();
		assertTrue(shown.isFinishing());
		assertFalse(cut("200_trimmed.png").exists());
		// The moved file lands in DCIM, under a folder named by the app_name string, with its file
		// name unchanged.
		File moved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				shown.getString(R.string.app_name) + "/200_trimmed.png");
		assertEquals(Color.rgb(76, 76, 76), BitmapFactory.decodeFile(moved.getPath()).getPixel(2, 2));

		// The other piece is left alone in the grid; it is deleted with its siblings.
		gallery = Robolectric.setupActivity(EditGalleryActivity.class);
		assertEquals(1, ((GridView) gallery.findViewById(R.id.gridView)).getAdapter().getCount());
		shown = tapFirst(gallery, AdvancedImageDisplayScreen.class);
		shown.onDelete(null);
		pressYes();
		assertTrue(shown.isFinishing());
		assertFalse(cut("100_trimmed.png").exists());
		assertFalse(sibling("100_cropped.png").exists());
		assertFalse(sibling("100_original.png").exists());
		// With no pieces left, the grid screen finishes itself as soon as it starts.
		assertTrue(Robolectric.setupActivity(EditGalleryActivity.class).isFinishing());
	}
}
