/*
 * Checks each button of the cut-and-paste menu by the screen its intent targets and the extras it
 * carries. A picked photo is sent to CutActivity or StickerActivity. Paste and Advanced Edit
 * depend on whether the cut folder holds a piece, and My Creations on whether a saved creation
 * exists. The menu is built fresh for each test, and buttons are found by exact label among the
 * children of the content view's first child.
 */
package com.km.beachframes.cutpaste.util.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;

import com.km.beachframes.FrameSelectionScreen;
import com.km.beachframes.TestSupport;
import com.km.beachframes.cutpaste.util.utils.customgallery.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The cut and paste menu: each of its buttons. */
@RunWith(RobolectricTestRunner.class)
public class CutPasteFramesTest {

	private final CutPasteFrames menu = Robolectric.setupActivity(CutPasteFrames.class);

	/** Presses the menu's button with the label and returns the screen it starts. */
	private Intent press(String label) {
		ViewGroup buttons = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			// Every child is cast to Button, so that first child must hold only buttons.
			if (((Button) buttons.getChildAt(i)).getText().toString().equals(label)) {
				buttons.getChildAt(i).performClick();
			}
		}
		// The intent is taken off the queue, so each press is checked only against what it started
		// itself.
		return shadowOf(menu).getNextStartedActivity();
	}

	private static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}

	@Test
	public void thePickedPhotoGoesToCutActivityAfterCutAndToStickerActivityOtherwise() {
		// A result for request code 200, with Cut not pressed, goes to StickerActivity.
		menu.onActivityResult(200, Activity.RESULT_OK, new Intent().putExtra("path", "/sdcard/a.png"));
		assertEquals(StickerActivity.class.getName(), screen(shadowOf(menu).getNextStartedActivity()));

		Intent picker = press("Cut");
		assertEquals(GalleryActivity.class.getName(), screen(picker));
		assertTrue(picker.getBooleanExtra("isCutSelected", false));
		// receiveResult answers the picker's own request, so after Cut the picked path is passed
		// on as CutActivity's url.
		shadowOf(menu).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", "/sdcard/b.png"));
		Intent cut = shadowOf(menu).getNextStartedActivity();
		assertEquals(CutActivity.class.getName(), screen(cut));
		assertEquals("/sdcard/b.png", cut.getStringExtra("url"));
	}

	@Test
	public void pasteAndAdvancedGoOnOnlyOnceAPieceIsCut() throws Exception {
		File cut = new File(StoragePaths.cutDirectory);
		// The folder is made and emptied first, because the StoragePaths folders are shared with
		// other tests.
		cut.mkdirs();
		for (File piece : cut.listFiles()) {
			piece.delete();
		}
		// With no piece, both buttons lead to Start instead, flagged with isPaste or isTrim.
		Intent paste = press("Paste");
		assertEquals(Start.class.getName(), screen(paste));
		assertTrue(paste.getBooleanExtra("isPaste", false));
		Intent advanced = press("Advanced Edit");
		assertEquals(Start.class.getName(), screen(advanced));
		assertTrue(advanced.getBooleanExtra("isTrim", false));

		// One trimmed piece is enough for both buttons to go on.
		TestSupport.writePicture(new File(cut, "1_trimmed.png"), 10, 10, Color.RED);
		paste = press("Paste");
		assertEquals(FrameSelectionScreen.class.getName(), screen(paste));
		assertTrue(paste.getBooleanExtra("paste_photo", false));
		assertEquals(EditGalleryActivity.class.getName(), screen(press("Advanced Edit")));
	}

	@Test
	public void creationsHelpAndSettingsOpenTheirScreens() throws Exception {
		assertEquals(Start.class.getName(), screen(press("My Creations")));
		// Once a PNG is in BeachFrames under external storage, My Creations opens the saved images
		// instead of Start.
		TestSupport.writePicture(new File(Environment.getExternalStorageDirectory(), "BeachFrames/Beach_1.png"),
				10, 10, Color.RED);
		assertEquals(SavedImagesActivity.class.getName(), screen(press("My Creations")));
		assertEquals(SettingScreen.class.getName(), screen(press("Settings")));
		Intent help = press("Help");
		assertEquals(Help.class.getName(), screen(help));
		// Starting Help with the intent the menu sent checks that it opens without an exception.
		Robolectric.buildActivity(Help.class, help).setup();
	}
}
