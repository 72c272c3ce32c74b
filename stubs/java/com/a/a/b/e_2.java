/*
 * Stand-in for the image loader's display options builder, handed on to Universal Image Loader's.
 */
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class e_2 {

	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** The picture shown while the image loads. */
	public e_2 a(int resId) {
		builder.showImageOnLoading(resId);
		return this;
	}

	/** The picture shown when the image cannot be loaded. */
	public e_2 b(int resId) {
		builder.showImageOnFail(resId);
		return this;
	}

	/** Whether loaded images are kept in the memory and disk caches. */
	public e_2 a(boolean cache) {
		builder.cacheInMemory(cache).cacheOnDisk(cache);
		return this;
	}

	public d_2 c() {
		return new d_2(builder.build());
	}
}
