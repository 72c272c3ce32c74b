/*
 * Lists saved PNG creations in a grid. Each resume starts a LoadImagesTask. That task calls
 * loadSavedImages on a background thread to rebuild items from the save folder. Back on the UI
 * thread, it binds the grid, or finishes the screen if nothing was found. The grid, warning and
 * adapter fields are package-visible because that task reads and writes them directly.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dexati.adclient.AdManager;
import com.km.beachframesjgzxoooztijl.R;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedImagesActivity extends Activity {

	/**
	 * Replaced by a new list on each load rather than cleared in place. Holds GalleryItem objects.
	 */
	ArrayList items = new ArrayList();
	ImageGridAdapter adapter;
	GridView gridView;
	TextView emptyWarning;

	final void loadSavedImages() {
		items =new ArrayList();
		String filePath = Environment.getExternalStorageDirectory().toString()+getString(R.string.image_path);
		// The folder is the configured image path with its last six characters removed.
		filePath = filePath.substring(0, filePath.length()-6);
		Log.v("KM", "filePath :"+filePath);
		File dir = new File(filePath);
		if (dir.exists()) {

			// listFiles returns null on an I/O error, which the check below handles.
			File[] files = dir.listFiles(new PngFilenameFilter(this));
			if (files != null) {
				// FileComparator runs before the labels are built, so the grid follows that
				// comparator's order.
				Arrays.sort(files, new FileComparator(this));
				for (int i=0; i<files.length; i++) {

					DateFormat labelFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
					DateFormat fileStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
					// Skips the first six characters and the extension and parses the rest as
					// yyyyMMddHHmmss. A name with fewer than six characters before its last dot
					// keeps them all.
					int dot = files[i].getName().lastIndexOf(".");
					String stamp = files[i].getName().substring(dot < 6 ? 0 : 6, dot);
					String date = stamp;
					// If parsing fails, the raw stamp text is used as the label.
					try {
						date = labelFormat.format(fileStampFormat.parse(stamp));
					} catch (ParseException e) {}
					items.add(new GalleryItem(date,
							files[i].getAbsolutePath()));
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layoutgrid_cp);

		gridView = (GridView) findViewById(R.id.gridView);
		emptyWarning = (TextView) findViewById(R.id.textWarn);
		emptyWarning.setVisibility(View.GONE);
		if(AdManager.isAdReady(getApplication())) AdManager.showAd();
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if (AdManager.isAdReady(getApplication())) {
				AdManager.showAd();
				finish();
				return true;
			}
		}
			return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {

		super.onResume();
		// Reloading on every resume picks up changes made elsewhere, such as an image deleted from
		// ImageDisplayScreen.
		new LoadImagesTask(this).execute();
	}

}
