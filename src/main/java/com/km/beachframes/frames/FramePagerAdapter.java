/*
 * Gives the frame pager one full-size ImageView per frame item, and the shared ImageLoader loads
 * each picture asynchronously from the item's URI. instantiateItem adds the view to the pager and
 * returns the view itself as the page key. That is why isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.km.beachframes.frames;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Pager adapter showing the available frames
 * on the pager view, loaded through the image loader.
 *
 */
public class FramePagerAdapter extends PagerAdapter {

	private ImageLoader imageLoader;
	List frames;
	private Context context;

	public FramePagerAdapter(Context context, List frames) {
		this.context = context;
		this.frames = frames;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return frames.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		ImageView imageView = new ImageView(context);
		ViewPager.LayoutParams params = new ViewPager.LayoutParams();
		params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		imageView.setLayoutParams(params);

		// A new listener for each page carries the page position, so the loaded picture can be
		// scaled by that frame's shape.
		imageLoader.displayImage(((FrameItem) frames.get(position)).getImageUri(),
				imageView,  new FrameImageListener(this,position,imageView));
		((ViewPager) container).addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((ImageView) object);

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((ImageView) object);
	}

	/**
	 * The list is held by reference, so after it changes this makes the pager recheck its pages.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

}
