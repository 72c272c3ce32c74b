/*
 * Item-click listener set on the sticker grid; it keeps the selection activity but takes no action
 * when an item is tapped.
 */
package com.km.beachframes.stickers;

import android.view.View;
import android.widget.AdapterView;

class SelectionClickListener implements AdapterView.OnItemClickListener {


	final StickerSelectionActivity activity;
	
	SelectionClickListener(StickerSelectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}

}
