package com.km.beachframes.cutpaste.util.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.km.beachframesjgzxoooztijl.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Grid of the trimmed cut pieces, newest first, reloaded on every resume; a tap opens
 * AdvancedImageDisplayScreen. The screen closes when no piece is left.
 */
public class EditGalleryActivity extends Activity {

	ArrayList items = new ArrayList();
	DismissHolder dismissHolder = new DismissHolder();
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layoutgrid_cp);
		gridView = (GridView) findViewById(R.id.gridView);
		findViewById(R.id.textWarn).setVisibility(View.GONE);
		gridView.setOnItemClickListener(new GalleryItemClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		items = new ArrayList();
		File[] files = new File(StoragePaths.cutDirectory).listFiles(new PngFileFilter(this));
		if (files != null) {
			Arrays.sort(files, new FileComparator(this));
			for (int i = 0; i < files.length; i++) {
				String date = new SimpleDateFormat("MMM dd hh:mm aaa").format(new Date(files[i].lastModified()));
				items.add(new GalleryItem(date, files[i].getAbsolutePath()));
			}
		}
		if (items.isEmpty()) {
			finish();
			return;
		}
		gridView.setAdapter(new ImageGridAdapter(this, R.layout.row_grid_cp, items));
	}
}
