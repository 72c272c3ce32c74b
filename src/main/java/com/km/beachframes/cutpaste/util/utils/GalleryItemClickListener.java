package com.km.beachframes.cutpaste.util.utils;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
	final EditGalleryActivity activity;

	GalleryItemClickListener(EditGalleryActivity editgalleryactivity)
	{
		activity = editgalleryactivity;
	}

	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		// The callback runs before the new screen starts. Position i indexes activity.items, which
		// must follow the adapter's order.
		if (activity.dismissHolder.callback != null)
			activity.dismissHolder.callback.onDone();
		Intent intent = new Intent(activity, AdvancedImageDisplayScreen.class);
		// The path is passed under the key "imgPath".
		intent.putExtra("imgPath", ((GalleryItem) activity.items.get(i)).getPath());
		activity.startActivity(intent);
	}
}
