/*
 * Checks BitmapLoader.calculateInSampleSize through options that carry only the source size, as a
 * bounds-only decode leaves them.
 */
package com.km.beachframes.cutpaste.util.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {

	private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = width;
		options.outHeight = height;
		return BitmapLoader.calculateInSampleSize(options, reqWidth, reqHeight);
	}

	@Test
	public void sampleSizeFollowsTheShorterSideWithinThePixelCap() {
		assertEquals(1, sampleSize(100, 80, 100, 100));
		// Landscape divides by the height, portrait by the width (the other side would give 2).
		assertEquals(3, sampleSize(600, 300, 300, 100));
		assertEquals(3, sampleSize(300, 600, 100, 300));
		// A long strip: the side ratio gives 1, but 400,000 pixels exceed twice 100x100 until 5.
		assertEquals(5, sampleSize(4000, 100, 100, 100));
	}
}
