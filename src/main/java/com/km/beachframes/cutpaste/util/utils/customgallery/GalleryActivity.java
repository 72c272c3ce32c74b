package com.km.beachframes.cutpaste.util.utils.customgallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.km.beachframesjgzxoooztijl.R;

import java.util.ArrayList;

/**
 * The app's photo picker: a grid of the pictures on the device's storage, newest first. The chosen
 * picture's file comes back as the result extra "path".
 */
public class GalleryActivity extends Activity {

	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_cp);
		// Opened for a cut, the picker says so in its title.
		if (getIntent().getBooleanExtra("isCutSelected", false)) {
			setTitle(R.string.cut_title);
		}
		gridView = (GridView) findViewById(R.id.gridGallery);
		gridView.setOnItemClickListener(new PictureClickListener(this));
		new PictureScanTask(this).execute();
	}

	/**
	 * Shows the pictures found, a list of ImageEntry.
	 */
	final void showPictures(ArrayList pictures) {
		gridView.setEmptyView(findViewById(R.id.textNoPictures));
		gridView.setAdapter(new PictureGridAdapter(this, pictures));
	}

	final void returnPath(String path) {
		Intent data = new Intent();
		data.putExtra("path", path);
		setResult(RESULT_OK, data);
		finish();
	}
}
