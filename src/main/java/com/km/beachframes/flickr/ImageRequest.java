/*
 * Carries one load's URL and target view, which isImageViewReused checks against ImageLoader's
 * map.
 */
package com.km.beachframes.flickr;

import android.widget.ImageView;

class ImageRequest {

	final ImageLoader loader;
	public String url;
	public ImageView imageView;

	public ImageRequest(ImageLoader photoLoader, String url, ImageView imageView) {
		this.loader = photoLoader;
		this.url = url;
		this.imageView = imageView;
	}
}
