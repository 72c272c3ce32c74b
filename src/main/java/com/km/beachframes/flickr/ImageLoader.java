/*
 * Loads images from URLs into ImageViews. displayImage shows a cached bitmap at once, or shows a
 * placeholder and queues a BitmapLoadTask on a pool of five threads. Each view's latest URL is
 * kept in a synchronized weak map, and isImageViewReused compares a request against it, so results
 * for a view that has since been given another URL are dropped. Loaded bitmaps, null ones
 * included, go into the shared MemoryCache keyed by URL.
 */
package com.km.beachframes.flickr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.km.beachframesjgzxoooztijl.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	MemoryCache memoryCache = new MemoryCache();
	PhotoCache fileCache;
	/**
	 * Weak keys let a discarded view drop out of the map; the value is the URL most recently asked
	 * for that view.
	 */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	ExecutorService executor;

	final int placeholderResId = R.drawable.loading_white;

	public ImageLoader(Context context) {

		fileCache = new PhotoCache(context);
		// At most five downloads run at once; further tasks wait in the pool's queue.
		executor = Executors.newFixedThreadPool(5);

	}

	private Bitmap decodeStream(InputStream is) {

		Bitmap bitmap = null;

		try {

			BitmapFactory.Options options = new BitmapFactory.Options();

			bitmap = BitmapFactory.decodeStream(is, null, options);

		} catch (Exception e) {
		}

		return bitmap;
	}

	/**
	 * Returns null on any failure, such as a bad URL, a timeout, an HTTP error or data that cannot
	 * be decoded; the exception is only printed.
	 */
	Bitmap downloadBitmap(String url) {

		Bitmap bitmap = null;

		try {

			HttpURLConnection httpConn = (HttpURLConnection) new URL(url)
					.openConnection();

			// Both timeouts are in milliseconds, so 30 seconds each.
			httpConn.setConnectTimeout(30000);
			httpConn.setReadTimeout(30000);
			httpConn.setInstanceFollowRedirects(true);

			InputStream is = httpConn.getInputStream();

			bitmap = decodeStream(is);
			is.close();

		} catch (Exception e) {

			e.printStackTrace();
		}

		return bitmap;
	}

	private void submitRequest(String url, ImageView imageView) {

		ImageRequest imgReq = new ImageRequest(this, url, imageView);
		BitmapLoadTask task = new BitmapLoadTask(this, imgReq);
		executor.submit(task);
	}

	public void displayImage(String url, ImageView imageView) {

		// Recorded before the cache lookup so that any older pending task for this view now sees a
		// different URL.
		imageViews.put(imageView, url);

		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {

			imageView.setImageBitmap(bitmap);
			imageView.setMinimumHeight(bitmap.getHeight());
			imageView.setMinimumWidth(bitmap.getWidth());

		} else {

			submitRequest(url, imageView);
			imageView.setImageResource(placeholderResId);
		}
	}

	// True when the view has since been bound to a different URL.
	boolean isImageViewReused(ImageRequest imageRequest) {

		// Example: a view bound to A and then to B; the task for A reads B and gets true.
		String tag = imageViews.get(imageRequest.imageView);
		if (tag == null || !tag.equals(imageRequest.url))
			return true;

		return false;
	}
}
