package com.km.beachframes.cutpaste.util.utils;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener
{
	final EditGalleryActivity activity;

	GalleryItemClickListener(EditGalleryActivity activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The callback runs before the new screen starts. The position indexes activity.items, which
		// must follow the adapter's order.
		if (activity.dismissHolder.callback != null)
			activity.dismissHolder.callback.onDone();
		Intent intent = new Intent(activity, AdvancedImageDisplayScreen.class);
		// The path is passed under the key "imgPath".
		intent.putExtra("imgPath", ((GalleryItem) activity.items.get(position)).getPath());
		activity.startActivity(intent);
	}
}
