package com.km.beachframes.cutpaste.util.utils.customgallery;

import android.view.View;
import android.widget.AdapterView;

import com.km.beachframes.cutpaste.util.utils.ImageEntry;

/**
 * A tap on a picture of the picker returns its path.
 */
class PictureClickListener implements AdapterView.OnItemClickListener {
	final GalleryActivity activity;

	PictureClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.returnPath(((ImageEntry) parent.getItemAtPosition(position)).getPath());
	}
}
