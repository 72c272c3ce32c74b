/*
 * Downloads one request's bitmap on an ImageLoader pool thread, caches it by URL, and posts a
 * BitmapDisplayTask to the UI thread unless the view has since been given another URL.
 */
package com.km.beachframes.flickr;

import android.app.Activity;
import android.graphics.Bitmap;

class BitmapLoadTask implements Runnable {
	final ImageLoader loader;
	ImageRequest request;

	BitmapLoadTask(ImageLoader photoLoader, ImageRequest imageRequest) {
		this.loader = photoLoader;
		this.request = imageRequest;
	}

	public void run() {

		// Skips the download when the view was rebound while this task sat in the pool's queue.
		if (loader.isImageViewReused(request))
			return;

		Bitmap bmp = loader.downloadBitmap(request.url);

		// A failed download caches null; get then returns null, so a later displayImage for this
		// URL tries again.
		loader.memoryCache.put(request.url, bmp);

		// The bitmap stays cached even when this returns early. The post below needs the view's
		// context to be an Activity, or the cast throws.
		if (loader.isImageViewReused(request))
			return;

		((Activity) request.imageView.getContext()).runOnUiThread(new BitmapDisplayTask(loader, bmp, request));
	}
}
