/*
 * Rows are inflated once and then recycled, with an ItemViewHolder stored as the row's tag. Each
 * cell is a fixed third of CutPasteFrames.displayHeight tall. Thumbnails come from one loader
 * sized 200 by 200. The context must be an Activity, because inflation casts it.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.beachframesjgzxoooztijl.R;

import java.util.ArrayList;

/**
 * Grid adapter for GalleryItem entries. Each row shows the item's date label and a thumbnail
 * loaded through BitmapLoader.
 */
public class ImageGridAdapter extends ArrayAdapter {

	private Context context;
	private int layoutResId;
	/**
	 * The list given to the constructor. getView casts each entry to GalleryItem, so it must hold
	 * only GalleryItem objects.
	 */
	private ArrayList items = new ArrayList();
	BitmapLoader bitmapLoader;

	public ImageGridAdapter(Context context, int layoutResourceId,
			ArrayList items) {
		super(context, layoutResourceId, items);
		this.layoutResId = layoutResourceId;
		this.context = context;
		this.items = items;
		bitmapLoader = new BitmapLoader(context, 200, 200);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ItemViewHolder holder = null;

		// Only a fresh row is inflated. A recycled row reuses its tagged holder and skips
		// findViewById.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResId, parent, false);

			holder = new ItemViewHolder();
			holder.label = (TextView) row.findViewById(R.id.text);
			holder.thumbnail = (ImageView) row.findViewById(R.id.image);

			row.setTag(holder);
		} else {
			holder = (ItemViewHolder) row.getTag();
		}

		GalleryItem item = (GalleryItem) items.get(position);
		holder.label.setText(item.getDate());

		// Any exception from the loader is ignored, and the row is still returned.
		try {
			bitmapLoader.loadImage(item.getPath(),holder.thumbnail);
		} catch (Exception e) {

		}

		// For example, a displayHeight of 1920 gives rows 640 pixels tall.
		row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CutPasteFrames.displayHeight/3) );

		return row;
	}
}
