/*
 * Checks four rules of the cut-and-paste editing code against real one-pixel bitmaps and small
 * files, run under Robolectric with native graphics. The rules are how deep the undo history goes
 * and how a push clears redo, what the four colour effects do to each channel, the newest-first
 * order of files, and which sibling files go when a cut piece is deleted. Each test sets up its
 * own data. The deletion test uses AdvancedEditTest's helpers to empty the pieces folders, to
 * build file paths in the cut and sibling folders, and to answer the confirmation dialog.
 */
package com.km.beachframes.cutpaste.util.utils;

import static com.km.beachframes.TestSupport.writePicture;
import static com.km.beachframes.cutpaste.util.utils.AdvancedEditTest.clearPieces;
import static com.km.beachframes.cutpaste.util.utils.AdvancedEditTest.cut;
import static com.km.beachframes.cutpaste.util.utils.AdvancedEditTest.pressYes;
import static com.km.beachframes.cutpaste.util.utils.AdvancedEditTest.sibling;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** The rules that advanced edit and the saved creations rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditRulesTest {

	@Test
	public void undoHistoryKeepsFourStepsAndAPushDropsTheRedos() throws Exception {
		UndoHistory history = new UndoHistory(RuntimeEnvironment.getApplication());
		Bitmap[] steps = new Bitmap[6];
		for (int i = 0; i < 5; i++) {
			steps[i] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			history.push(steps[i]);
			Thread.sleep(2); // snapshots are named by the millisecond
		}
		// Five pushes made steps[4] the current state, so the first undo steps back to the one
		// before it, steps[3].
		assertSame(steps[3], history.undo());
		assertSame(steps[2], history.undo());
		assertSame(steps[1], history.undo());
		// A fourth undo stays on steps[1]. Of the five pushes only the last four are kept, so
		// steps[0] is gone, and an undo at the bottom returns the oldest kept state again instead
		// of failing.
		assertSame(steps[1], history.undo());
		assertTrue(history.canRedo());
		assertSame(steps[2], history.redo());

		steps[5] = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		// A push after undoing drops every redo entry (steps[3] and steps[4] here). A redo with
		// nothing to redo then returns the current state, steps[5], and one undo returns to
		// steps[2], where the earlier redo had left the history.
		history.push(steps[5]);
		assertFalse(history.canRedo());
		assertSame(steps[5], history.redo());
		assertSame(steps[2], history.undo());
	}

	/**
	 * Runs one effect, chosen by 0 to 3, on a single pixel and returns the result. Any value other
	 * than 0, 1 or 2 selects the tone effect. The assertion on the source pixel requires every
	 * effect to leave its input bitmap untouched.
	 */
	static int effect(int which, int pixel) {
		Bitmap source = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		source.setPixel(0, 0, pixel);
		// The pixel is read back because an ARGB_8888 bitmap stores colours premultiplied by
		// alpha. A half-transparent colour can come back slightly changed, and comparing against
		// the stored value avoids a false failure.
		pixel = source.getPixel(0, 0);
		Bitmap result = which == 0 ? BitmapEffects.applyBlackAndWhite(source)
				: which == 1 ? BitmapEffects.applyOldPhoto(source)
				: which == 2 ? BitmapEffects.applySepia(source) : BitmapEffects.applyToneEffect(source);
		assertEquals(pixel, source.getPixel(0, 0));
		return result.getPixel(0, 0);
	}

	@Test
	public void effectsMixTheChannelsClampAndKeepAlpha() {
		int colour = Color.rgb(100, 150, 200);
		// All three channels come out equal at 140, so black and white gives a grey that is not
		// the plain average of 100, 150 and 200 (which would be 150).
		assertEquals(Color.rgb(140, 140, 140), effect(0, colour));
		assertEquals(Color.rgb(166, 142, 108), effect(1, colour));
		assertEquals(Color.rgb(192, 171, 133), effect(2, colour));
		assertEquals(Color.rgb(80, 142, 250), effect(3, colour));
		// White through sepia gives 255, 255, 238. The red and green results pass 255 and are
		// clamped, while blue stays below the limit.
		assertEquals(Color.rgb(255, 255, 238), effect(2, Color.WHITE));
		// White through the tone effect clamps only blue at 255, while red and green fall to 204
		// and 242.
		assertEquals(Color.rgb(204, 242, 255), effect(3, Color.WHITE));
		// Every effect keeps alpha as it is: fully transparent stays 0 and half-transparent stays
		// 0x80.
		for (int i = 0; i < 4; i++) {
			assertEquals(0, Color.alpha(effect(i, Color.TRANSPARENT)));
			assertEquals(0x80, Color.alpha(effect(i, Color.argb(0x80, 100, 150, 200))));
		}
	}

	@Test
	public void filesAreOrderedNewestFirst() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		File[] files = new File[3];
		for (int i = 0; i < 3; i++) {
			files[i] = writePicture(new File(dir, i + ".png"), 1, 1, Color.RED);
			// The modification times are set one million milliseconds apart, so the order does not
			// depend on write timing or on how finely the file system stores times.
			files[i].setLastModified(1000000000000L + i * 1000000L);
		}
		File[] sorted = files.clone();
		Arrays.sort(sorted, new FileComparator(RuntimeEnvironment.getApplication()));
		assertArrayEquals(new File[] { files[2], files[1], files[0] }, sorted);
		// A comparator built with a null context still compares, and a file compared with itself
		// gives 0.
		assertEquals(0, new FileComparator(null).compare(files[1], files[1]));
	}

	@Test
	public void deletingAPieceTakesOnlyItsOwnSiblings() throws Exception {
		clearPieces();
		// The piece's base name, a.b, contains a dot. Its siblings a.b_cropped and a.b_original
		// must go. The kept files share only part of the base name (a_ and a.b2_), or are the
		// sibling folder's file with the piece's own name.
		File trimmed = writePicture(cut("a.b_trimmed.png"), 4, 4, Color.RED);
		String[] others = { "a_cropped.png", "a.b2_original.png", "a.b_trimmed.png" };
		for (String name : new String[] { "a.b_cropped.png", "a.b_original.png", others[0], others[1], others[2] }) {
			writePicture(sibling(name), 4, 4, Color.RED);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvancedImageDisplayScreen.class);
		intent.putExtra("imgPath", trimmed.getPath());
		AdvancedImageDisplayScreen screen = Robolectric.buildActivity(AdvancedImageDisplayScreen.class, intent)
				.setup().get();
		// onDelete only asks for confirmation. Nothing is removed until pressYes answers the
		// dialog, after which the screen finishes and a toast reports the deletion.
		screen.onDelete(null);
		pressYes();
		assertTrue(screen.isFinishing());
		assertFalse(trimmed.exists());
		assertFalse(sibling("a.b_cropped.png").exists());
		assertFalse(sibling("a.b_original.png").exists());
		for (String name : others) {
			assertTrue(name, sibling(name).exists());
		}
		assertEquals("Previously Cut Photo Deleted", ShadowToast.getTextOfLatestToast());
	}
}
