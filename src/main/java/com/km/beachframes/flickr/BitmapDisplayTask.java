/*
 * Runs on the UI thread, where BitmapLoadTask posts it, and puts the loaded bitmap into the
 * request's view, or the loading drawable when the bitmap is null.
 */
package com.km.beachframes.flickr;

import android.graphics.Bitmap;

import com.km.beachframesjgzxoooztijl.R;

class BitmapDisplayTask implements Runnable {

	final ImageLoader imageLoader;
	Bitmap bitmap;
	ImageRequest request;

	public BitmapDisplayTask(ImageLoader imageLoader, Bitmap bitmap,
			ImageRequest request) {
		this.imageLoader = imageLoader;
		this.bitmap = bitmap;
		this.request = request;
	}

	public void run() {

		// Checked again because the view may have been given another URL while this task waited in
		// the UI queue.
		if (imageLoader.isImageViewReused(request))
			return;

		if (bitmap != null) {
			request.imageView.setImageBitmap(bitmap);
		} else {
			request.imageView
					.setImageResource(R.drawable.loading_white);
		}
	}
}
