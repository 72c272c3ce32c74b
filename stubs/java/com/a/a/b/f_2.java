/*
 * Stand-in for the image loader that the app calls under obfuscated names. It does no loading of
 * its own: every call is handed on to Universal Image Loader 1.9.5, which opens drawable://<id>,
 * file and http(s) URIs. ApplicationController initialises that loader once.
 */
package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class f_2 {

	private static final f_2 instance = new f_2();

	/** The one loader. */
	public static f_2 a() {
		return instance;
	}

	/** Shows the image at uri in the view. */
	public void a(String uri, ImageView imageView) {
		ImageLoader.getInstance().displayImage(uri, imageView);
	}

	public void a(String uri, ImageView imageView, com.a.a.b.f.a listener) {
		ImageLoader.getInstance().displayImage(uri, imageView, new Listener(listener));
	}

	public void a(String uri, ImageView imageView, d_2 options, com.a.a.b.f.a listener) {
		ImageLoader.getInstance().displayImage(uri, imageView, options.options, new Listener(listener));
	}

	/** Loads the image at uri on the calling thread; null when it cannot be loaded. */
	public Bitmap a(String uri) {
		return ImageLoader.getInstance().loadImageSync(uri);
	}

	/** The disk cache. */
	public Cache b() {
		return new Cache();
	}

	public static class Cache {

		/** The file that the disk cache holds, or would hold, for uri. */
		public File a(String uri) {
			return ImageLoader.getInstance().getDiskCache().get(uri);
		}
	}

	/** Reports the library's loading events to the app's listener. */
	private static class Listener implements ImageLoadingListener {

		private final com.a.a.b.f.a listener;

		Listener(com.a.a.b.f.a listener) {
			this.listener = listener;
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
			listener.a(imageUri, view);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			listener.a(imageUri, view, new com.a.a.b.a.b(failReason));
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			listener.a(imageUri, view, loadedImage);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			listener.b(imageUri, view);
		}
	}
}
