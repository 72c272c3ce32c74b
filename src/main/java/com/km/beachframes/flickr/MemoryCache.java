/*
 * Keeps bitmaps by string id in an access-ordered map and tracks their total byte size, evicting
 * the least recently used entries once a put pushes the total past the limit.
 */
package com.km.beachframes.flickr;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryCache {

	private Map lruMap = Collections.synchronizedMap(new LinkedHashMap(10,
			1.5f, true)); // Last argument true for LRU ordering

	private long maxSize;
	private long currentSize = 0;

	public MemoryCache() {

		// use 25% of available heap size
		setMaxSize(Runtime.getRuntime().maxMemory() / 4);
	}

	public Bitmap get(String id) {

		if (!lruMap.containsKey(id))
			return null;

		return (Bitmap) lruMap.get(id);
	}

	public void remove(String id) {

		// For an absent id, remove yields null, which sizeOf counts as 0, so the total is
		// unchanged.
		currentSize -= sizeOf((Bitmap) lruMap.remove(id));
	}

	public void clear() {

		lruMap.clear();
		currentSize = 0;
	}

	/**
	 * Takes effect at the next put; no trim runs here.
	 */
	public void setMaxSize(long maxSize) {

		this.maxSize = maxSize;
	}

	public void put(String id, Bitmap bitmap) {

		try {
			// Replacing an id subtracts the old size first so it is not counted twice.
			if (lruMap.containsKey(id)) {

				currentSize -= sizeOf((Bitmap) lruMap.get(id));

			}
			lruMap.put(id, bitmap);

			currentSize += sizeOf(bitmap);

			// Example: limit 10 MB, total 9 MB, adding 3 MB gives 12 MB, so the oldest entries go
			// until the total is 10 MB or less. A bitmap larger than the limit ends up evicted
			// along with every other entry.
			trimToSize();

		} catch (Throwable th) {
			th.printStackTrace();
		}
	}

	private void trimToSize() {

		if (currentSize > maxSize) {

			Iterator iter = lruMap.entrySet().iterator(); // least recently
															// accessed item
															// will be the first
															// one iterated

			while (iter.hasNext()) {

				Map.Entry entry = (Map.Entry) iter.next();

				currentSize -= sizeOf((Bitmap) entry.getValue());
				iter.remove();

				if (currentSize <= maxSize)
					break;
			}
		}
	}

	long sizeOf(Bitmap bitmap) {

		if (bitmap == null)
			return 0;

		// Bytes per row times rows, for example 2000 × 500 = 1,000,000.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
