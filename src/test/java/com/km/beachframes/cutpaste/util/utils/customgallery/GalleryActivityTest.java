/*
 * Checks the photo picker GalleryActivity when it is opened for a cut. It lists the pictures found
 * under external storage, newest first, and skips a folder that holds a .nomedia file. A tap
 * finishes it with RESULT_OK and the tapped picture's path under "path".
 */
package com.km.beachframes.cutpaste.util.utils.customgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ListAdapter;

import com.km.beachframes.TestSupport;
import com.km.beachframes.cutpaste.util.utils.ImageEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The photo picker: the pictures on storage, newest first; a tap returns the picture's path. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	@Test
	public void listsThePicturesOnStorageAndReturnsTheOneTapped() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		File older = TestSupport.writePicture(new File(storage, "DCIM/old.jpg"), 20, 20, Color.RED);
		// The older picture is dated back a minute, so the newer one sorts first whatever the
		// write timing.
		older.setLastModified(older.lastModified() - 60000);
		File newer = TestSupport.writePicture(new File(storage, "Pictures/new.png"), 20, 20, Color.BLUE);
		TestSupport.writePicture(new File(storage, "pieces/piece.png"), 20, 20, Color.GREEN);
		// The .nomedia file hides the pieces folder, so only two pictures are counted.
		new File(storage, "pieces/.nomedia").createNewFile();

		GalleryActivity picker = Robolectric.buildActivity(GalleryActivity.class,
				new Intent().putExtra("isCutSelected", true)).setup().get();
		// The list is built in the background; the adapter appears when it is done.
		TestSupport.waitFor(() -> picker.gridView.getAdapter() != null);
		ListAdapter pictures = picker.gridView.getAdapter();
		assertEquals(2, pictures.getCount());
		assertEquals(newer.getPath(), ((ImageEntry) pictures.getItem(0)).getPath());

		// Row 1 is the older picture, so its path is the result.
		picker.gridView.performItemClick(pictures.getView(1, null, picker.gridView), 1, 1);
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(older.getPath(), shadowOf(picker).getResultIntent().getStringExtra("path"));
	}
}
