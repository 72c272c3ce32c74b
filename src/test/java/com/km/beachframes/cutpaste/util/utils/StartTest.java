/*
 * Checks how Start routes on its boolean extras. With the cut folder empty, it stays open, and its
 * Cut action goes through GalleryActivity to StickerActivity in cut mode. Once a piece exists,
 * isPaste forwards to FrameSelectionScreen and isTrim to EditGalleryActivity, and either way Start
 * finishes. The cut folder is emptied before every test, so each test starts from the state it
 * sets itself.
 */
package com.km.beachframes.cutpaste.util.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.km.beachframes.FrameSelectionScreen;
import com.km.beachframes.TestSupport;
import com.km.beachframes.cutpaste.util.utils.customgallery.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Start, where Paste and Advanced Edit land: a cut when nothing is cut yet, else on to their screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private final File cut = new File(StoragePaths.cutDirectory);

	@Before
	public void emptyTheCutFolder() {
		// mkdirs comes first because listFiles returns null for a missing folder, which would make
		// the loop throw.
		cut.mkdirs();
		for (File piece : cut.listFiles()) {
			piece.delete();
		}
	}

	private static Start start(String flag) {
		// Only the given flag is set to true. A key Start does not read, such as "none", leaves
		// both routes unset.
		return Robolectric.buildActivity(Start.class, new Intent().putExtra(flag, true)).setup().get();
	}

	@Test
	public void withNothingCutItsCutPicksAPhotoForStickerActivity() {
		Start start = start("isPaste");
		assertFalse(start.isFinishing());
		start.onCut(null);
		Intent picker = shadowOf(start).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), picker.getComponent().getClassName());
		assertTrue(picker.getBooleanExtra("isCutSelected", false));
		// receiveResult hands the picker's answer to Start's onActivityResult. The chosen path
		// must reach StickerActivity as "url", with iscut set.
		shadowOf(start).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", "/sdcard/a.png"));
		Intent sticker = shadowOf(start).getNextStartedActivity();
		assertEquals(StickerActivity.class.getName(), sticker.getComponent().getClassName());
		assertEquals("/sdcard/a.png", sticker.getStringExtra("url"));
		assertTrue(sticker.getBooleanExtra("iscut", false));
	}

	@Test
	public void onceAPieceIsCutItGoesOnAndCloses() throws Exception {
		TestSupport.writePicture(new File(cut, "1_trimmed.png"), 10, 10, Color.RED);
		Start paste = start("isPaste");
		Intent frames = shadowOf(paste).getNextStartedActivity();
		assertEquals(FrameSelectionScreen.class.getName(), frames.getComponent().getClassName());
		assertTrue(frames.getBooleanExtra("paste_photo", false));
		assertTrue(paste.isFinishing());

		Start trim = start("isTrim");
		assertEquals(EditGalleryActivity.class.getName(),
				shadowOf(trim).getNextStartedActivity().getComponent().getClassName());
		assertTrue(trim.isFinishing());

		// With neither flag set, Start finishes without starting anything, even though a piece
		// exists.
		Start neither = start("none");
		assertNull(shadowOf(neither).getNextStartedActivity());
		assertTrue(neither.isFinishing());
	}

	@Test
	public void aCutPathThatCannotBeListedLeavesStartForACut() throws Exception {
		// Replacing the folder with a plain file makes listing it fail. Start then behaves as if
		// nothing were cut: it starts nothing and stays open.
		cut.delete();
		cut.createNewFile();
		Start paste = start("isPaste");
		assertNull(shadowOf(paste).getNextStartedActivity());
		assertFalse(paste.isFinishing());
		// The plain file is removed again; otherwise the next test's mkdirs could not create the
		// folder and listFiles would return null.
		cut.delete();
	}
}
