/*
 * Checks that MemoryCache drops the least recently used picture once its byte total passes the
 * limit, and that replacing, removing and clearing keep that total right. All pictures are the
 * same size, so the room left is counted in whole pictures.
 */
package com.km.beachframes.flickr;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bitmap cache that the Flickr screens and the undo history of advanced edit keep pictures in. */
@RunWith(RobolectricTestRunner.class)
public class MemoryCacheTest {

	/** A cache that holds two 10 x 10 pictures (400 bytes each) and not three. */
	static MemoryCache twoPictureCache() {
		MemoryCache cache = new MemoryCache();
		// 1000 bytes: two 400-byte pictures make 800 and fit, but a third would make 1200.
		cache.setMaxSize(1000);
		return cache;
	}

	static Bitmap picture() {
		return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void theLeastRecentlyUsedPictureGoesWhenTheCacheIsFull() {
		MemoryCache cache = twoPictureCache();
		cache.put("a", picture());
		cache.put("b", picture());
		// Reading "a" makes "b" the least recently used, so "b" is the one that goes when "c"
		// arrives.
		cache.get("a");
		cache.put("c", picture());
		assertNotNull(cache.get("a"));
		assertNull(cache.get("b"));
		assertNotNull(cache.get("c"));
	}

	@Test
	public void replacingRemovingAndClearingKeepTheSizeCount() {
		MemoryCache cache = twoPictureCache();
		cache.put("a", picture());
		// The second put of "a" must replace its 400 bytes, not add to them, so that "b" still
		// fits beside it.
		cache.put("a", picture());
		cache.put("b", picture());
		assertNotNull(cache.get("a"));

		cache.remove("a");
		cache.remove("none");
		// With "a" gone and the missing key ignored, "c" is only the second picture, so "b" stays.
		cache.put("c", picture());
		assertNotNull(cache.get("b"));

		cache.clear();
		cache.put("d", picture());
		cache.put("e", picture());
		assertNotNull(cache.get("d"));
		assertNotNull(cache.get("e"));
	}
}
