package com.km.beachframes.cutpaste.util.utils.customgallery;

import android.os.AsyncTask;
import android.os.Environment;

import com.km.beachframes.cutpaste.util.utils.ImageEntry;
import com.km.beachframes.cutpaste.util.utils.ModifiedDateComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Walks the external storage for picture files off the UI thread and hands them, newest first, to
 * the picker. Hidden folders and folders holding a .nomedia file are left out.
 */
class PictureScanTask extends AsyncTask<Void, Void, ArrayList> {
	final GalleryActivity activity;

	PictureScanTask(GalleryActivity activity) {
		this.activity = activity;
	}

	private void scan(File dir, ArrayList pictures) {
		File[] files = dir.listFiles();
		if (files == null || new File(dir, ".nomedia").exists()) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			String name = files[i].getName().toLowerCase();
			if (name.startsWith(".")) {
				continue;
			}
			if (files[i].isDirectory()) {
				scan(files[i], pictures);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				ImageEntry entry = new ImageEntry();
				entry.setTimestamp(files[i].lastModified());
				entry.setPath(files[i].getAbsolutePath());
				pictures.add(entry);
			}
		}
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		ArrayList pictures = new ArrayList();
		scan(Environment.getExternalStorageDirectory(), pictures);
		Collections.sort(pictures, new ModifiedDateComparator());
		return pictures;
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		activity.showPictures(result);
	}
}
