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
     * Opens ImageDisplayScreen for the tapped item. The position indexes the list the grid shows,
     * not activity.items, which a reload on resume refills on another thread.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        Intent intent = new Intent(this.task.activity, ImageDisplayScreen.class);
        intent.putExtra("imgPath", ((GalleryItem) parent.getItemAtPosition(position)).getPath());
        this.task.activity.startActivity(intent);

    }
}
