/*
 * Backs a list of sticker rows for StickerSelectionActivity. Each row shows a StickerItem's image,
 * loaded through the activity's image loader, next to a toggle. The toggle state is kept in
 * checkedStates, keyed by row position, rather than in the recycled row views.
 * StickerCheckListener writes that state and getView reads it back. getSelectedItems gathers the
 * checked items in list order.
 */
package com.km.beachframes.stickers;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.km.beachframesjgzxoooztijl.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
	
    final StickerSelectionActivity activity;
	ArrayList items;
	Context context;
	SparseBooleanArray checkedStates;
	CompoundButton.OnCheckedChangeListener checkListener = new StickerCheckListener(this);
	LayoutInflater inflater;

	public StickerAdapter(StickerSelectionActivity stickerSelectionActivity, Context context,
			ArrayList stickers) {
	    activity = stickerSelectionActivity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		checkedStates = new SparseBooleanArray();
		items = new ArrayList();
		// The caller's list is held by reference, so later changes to it show through getCount and
		// getView.
		items = stickers;
	}

	/**
	 * 
	 * @return ArrayList of selected sticker items
	 */
	public ArrayList getSelectedItems() {
	    ArrayList selected = new ArrayList();
		// Positions never toggled read false from the SparseBooleanArray, so only rows the user
		// switched on are returned.
		for (int i = 0; i < this.items.size(); i++) {
			if (checkedStates.get(i)) {
				selected.add((StickerItem)this.items.get(i));
			}
		}
		return selected;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (convertView == null) {
			// A new row is inflated only when the list offers no convertView to reuse.
			rowView = inflater.inflate(R.layout.sticker_row_multiphoto_item,
					null);
		}

		final ToggleButton checkBox = (ToggleButton) rowView
				.findViewById(R.id.toggleButton1);
		final ImageView imageView = (ImageView) rowView
				.findViewById(R.id.imageView1);
		
		activity.imageLoader.displayImage(((StickerItem)items.get(position)).getImageUrl(), imageView, activity.displayOptions, new StickerImageListener(this));

		// The tag is set before setChecked for a reason. On a recycled row the shared
		// checkListener is still attached, so setChecked fires it. With the new tag already in
		// place, it writes this position's own state back instead of overwriting the old
		// position's.
		checkBox.setTag(position);
		checkBox.setChecked(checkedStates.get(position));
		checkBox.setOnCheckedChangeListener(checkListener);

		return rowView;
	}

}
