package com.km.beachframes.stickers;

import android.graphics.Bitmap;
import android.view.View;

class CategoryImageListener extends com.a.a.b.f.c {

	final CategoryAdapter adapter;

	CategoryImageListener(CategoryAdapter adapter) {
		this.adapter = adapter;
		
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		super.a(imageUri, view, loadedImage);
	}
}
