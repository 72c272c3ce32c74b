/*
 * CategoryAdapter passes this listener for each category icon; on completion it only defers to
 * SimpleImageLoadingListener's default handling.
 */
package com.km.beachframes.stickers;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CategoryImageListener extends SimpleImageLoadingListener {

	final CategoryAdapter adapter;

	CategoryImageListener(CategoryAdapter adapter) {
		this.adapter = adapter;
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
	}
}
