package com.km.beachframes.cutpaste.util.utils;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SavedImageClickListener implements AdapterView.OnItemClickListener {
     private final LoadImagesTask task;

    SavedImageClickListener(LoadImagesTask task) {
    	this.task = task;
    }

    /**
     * Opens ImageDisplayScreen for the tapped item. The position indexes activity.items, which the
     * adapter shows in the same order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        Intent intent = new Intent(this.task.activity, ImageDisplayScreen.class);
        intent.putExtra("imgPath", ((GalleryItem)this.task.activity.items.get(position)).getPath());
        this.task.activity.startActivity(intent);

    }
}
