/*
 * Opens StickerSelectionActivity for the tapped category, passing its name as "filename" and base
 * plus url as "jsonPath". It waits under request code 1001, which
 * StickerCategoryActivity.onActivityResult checks.
 */
package com.km.beachframes.stickers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CategoryClickListener implements AdapterView.OnItemClickListener {
	final StickerCategoryActivity activity;

	CategoryClickListener(StickerCategoryActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes StickerData.categories, the same list the grid adapter shows.
		String categoryName = ((StickerCategory) StickerData.categories.get(position)).getName();
		String jsonPath = ((StickerCategory) StickerData.categories.get(position)).getBase() + ((StickerCategory) StickerData.categories.get(position)).getUrl();
		Intent intent = new Intent(activity, StickerSelectionActivity.class);

		intent.putExtra("filename", categoryName);
		intent.putExtra("jsonPath", jsonPath);
		activity.startActivityForResult(intent, 1001);
	}
}
