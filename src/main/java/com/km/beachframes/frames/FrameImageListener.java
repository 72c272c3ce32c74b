/*
 * Watches the image loader for one pager page. Once the frame picture has loaded, it switches that
 * page's image view to center-crop if the frame at that position is wider than it is tall. Start,
 * failure and cancel events are ignored, so the view keeps its scale type in those cases.
 */
package com.km.beachframes.frames;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FrameImageListener implements ImageLoadingListener {
	final FramePagerAdapter adapter;
	private final ImageView imageView;
	private final int position;
	
	FrameImageListener(FramePagerAdapter framePagerAdapter, int position, ImageView imageView) {
		super();
		this.adapter = framePagerAdapter;
		this.position = position;
		this.imageView = imageView;
	}

	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// For example, an 800x480 template is cropped to fill the page, while a 480x800 one keeps
		// the default fit.
		if ((((FrameItem) this.adapter.frames.get(this.position))
				.getWidth() > ((FrameItem) this.adapter.frames.get(this.position))
				.getHeight())) {
			this.imageView
					.setScaleType(ImageView.ScaleType.CENTER_CROP);
			this.imageView.invalidate();
		}
	}

	
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
