package com.km.beachframes.cutpaste.util.utils.customgallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.km.beachframes.cutpaste.util.utils.BitmapLoader;
import com.km.beachframes.cutpaste.util.utils.ImageEntry;

import java.util.ArrayList;

/**
 * Grid adapter for the picker: one square thumbnail for each ImageEntry.
 */
class PictureGridAdapter extends ArrayAdapter {

	private static final int THUMBNAIL_SIZE = 150;

	BitmapLoader imageLoader;

	PictureGridAdapter(Context context, ArrayList pictures) {
		super(context, 0, pictures);
		imageLoader = new BitmapLoader(context, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView thumbnail = (ImageView) convertView;
		if (thumbnail == null) {
			thumbnail = new ImageView(getContext());
			thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
			thumbnail.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, THUMBNAIL_SIZE));
		}
		imageLoader.loadImage(((ImageEntry) getItem(position)).getPath(), thumbnail);
		return thumbnail;
	}
}
