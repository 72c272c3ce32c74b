package com.km.beachframes.frames;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class FrameImageListener implements com.a.a.b.f.a {
	final FramePagerAdapter adapter;
	private final ImageView imageView;
	private final int position;
	
	FrameImageListener(FramePagerAdapter framePagerAdapter, int i, ImageView imageView2) {
		super();
		this.adapter = framePagerAdapter;
		this.position = i;
		this.imageView = imageView2;
	}

	
	@Override
	public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
		
	}

	@Override
	public void a(String imageUri, View view) {
		
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		// Frames wider than tall switch this page to CENTER_CROP; other frames keep the
		// ImageView's default scale type.
		if ((((FrameItem) this.adapter.frames.get(this.position))
				.getWidth() > ((FrameItem) this.adapter.frames.get(this.position))
				.getHeight())) {
			this.imageView
					.setScaleType(ImageView.ScaleType.CENTER_CROP);
			this.imageView.invalidate();
		}
	}

	
	@Override
	public void b(String imageUri, View view) {
		
	}

}
