/*
 * Walks the saved-pictures path from end to end. Two pictures are written into the BeachFrames
 * folder with set modification times, and a third is saved through FrameRenderer. The home screen
 * then opens the saved grid, and each row in turn is opened in ImageDisplayScreen to be shared,
 * copied to the gallery folder or deleted. The grid adapter is filled in the background, so every
 * check on it first waits for an adapter to be set. Screens started by intent are launched by hand
 * from the intent that each activity's shadow recorded.
 */
package com.km.beachframes.cutpaste.util.utils;

import static com.km.beachframes.TestSupport.waitFor;
import static com.km.beachframes.TestSupport.writePicture;
import static com.km.beachframes.cutpaste.util.utils.AdvancedEditTest.pressYes;
import static com.km.beachframes.cutpaste.util.utils.AdvancedEditTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.beachframes.frames.FrameRenderer;
import com.km.beachframesjgzxoooztijl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/** Saved creations: the grid of saved pictures and what a picture's screen offers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedCreationsTest {

	@Test
	public void savedPicturesAreListedSharedCopiedAndDeleted() throws Exception {
		CutPasteFrames home = Robolectric.setupActivity(CutPasteFrames.class);
		File folder = new File(Environment.getExternalStorageDirectory(), "BeachFrames");
		File older = writePicture(new File(folder, "Beach_20200102030405.png"), 40, 40, Color.GREEN);
		older.setLastModified(1500000000000L);
		File newer = writePicture(new File(folder, "Beach_20210607181920.png"), 40, 40, Color.BLUE);
		newer.setLastModified(1600000000000L);
		// This save happens now, so it is the newest of the three files and is expected as row 0.
		assertTrue(FrameRenderer.savePicture(home, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
		home.onViewCreations(null);
		SavedImagesActivity saved = start(SavedImagesActivity.class, shadowOf(home).getNextStartedActivity());
		waitFor(() -> saved.gridView.getAdapter() != null);

		GridView grid = saved.gridView;
		// Three rows: the two files written above plus the frame save.
		assertEquals(3, grid.getAdapter().getCount());
		View[] rows = new View[3];
		for (int i = 0; i < 3; i++) {
			// Passing a null convertView makes the adapter build a fresh row. The drawable check
			// requires the thumbnail to be set by the time getView returns.
			rows[i] = grid.getAdapter().getView(i, null, grid);
			assertNotNull(((ImageView) rows[i].findViewById(R.id.image)).getDrawable());
		}
		// Row 1 is the newer file. Its label follows the timestamp in the file name rather than
		// the last-modified time set above, shown as month, day and twelve-hour time, so 18:19
		// reads 06:19 PM.
		assertEquals("Jun 07 06:19 PM", ((TextView) rows[1].findViewById(R.id.text)).getText().toString());
		assertEquals("Jan 02 03:04 AM", ((TextView) rows[2].findViewById(R.id.text)).getText().toString());

		// The frame save, first, is shared.
		grid.performItemClick(rows[0], 0, 0);
		ImageDisplayScreen screen = start(ImageDisplayScreen.class, shadowOf(saved).getNextStartedActivity());
		screen.onShare(null);
		// Sharing wraps the send intent in a chooser, so the ACTION_SEND intent is found under the
		// chooser's EXTRA_INTENT.
		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The stream is a file Uri that points back into the BeachFrames folder. Only the prefix
		// of the name is checked, because the saved name depends on the current time.
		File frameSave = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(folder, frameSave.getParentFile());
		assertTrue(frameSave.getName().startsWith("Beach_"));

		// The second is copied to the gallery folder.
		grid.performItemClick(rows[1], 1, 1);
		screen = start(ImageDisplayScreen.class, shadowOf(saved).getNextStartedActivity());
		screen.onMoveGallery(null);
		// The copy lands in DCIM, in a folder named after the app, and keeps the file's name. The
		// original still exists afterwards, so this is a copy and not a move.
		File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				screen.getString(R.string.app_name) + "/" + newer.getName());
		assertArrayEquals(Files.readAllBytes(newer.toPath()), Files.readAllBytes(copy.toPath()));
		assertTrue(newer.exists());

		// The third is deleted once the dialog is answered; the grid then holds two.
		grid.performItemClick(rows[2], 2, 2);
		screen = start(ImageDisplayScreen.class, shadowOf(saved).getNextStartedActivity());
		screen.onDelete(null);
		// Until the dialog is answered, the file is still there.
		assertTrue(older.exists());
		pressYes();
		assertFalse(older.exists());
		assertTrue(screen.isFinishing());
		// A new SavedImagesActivity reads the folder again, so the count reflects the deletion.
		SavedImagesActivity reopened = Robolectric.setupActivity(SavedImagesActivity.class);
		waitFor(() -> reopened.gridView.getAdapter() != null);
		assertEquals(2, reopened.gridView.getAdapter().getCount());
	}
}
