/*
 * Rebuilds SavedImagesActivity's item list on a background thread, then works on the UI thread. If
 * items were found, it installs a new grid adapter and click listener. If none were found, it
 * hides the grid, shows the warning and finishes the activity. It writes straight into the
 * activity's package-visible fields, and the background step returns no adapter.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.os.AsyncTask;
import android.view.View;

import com.km.beachframesjgzxoooztijl.R;

class LoadImagesTask extends AsyncTask<String, Void, ImageGridAdapter> {

	final SavedImagesActivity activity;

	LoadImagesTask(SavedImagesActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ImageGridAdapter doInBackground(final String... params) {
		this.activity.loadSavedImages();
		return null;
	}

	@Override
	protected void onPostExecute(final ImageGridAdapter result) {
		if (this.activity.items.size() > 0) {

			this.activity.emptyWarning.setVisibility(View.GONE);
			// A new adapter is built on every run, so each reload on resume replaces the previous
			// one.
			this.activity.adapter = new ImageGridAdapter(this.activity, R.layout.row_grid_cp, this.activity.items);
			this.activity.gridView.setAdapter(this.activity.adapter);


			this.activity.gridView.setOnItemClickListener(new SavedImageClickListener(this));

		} else {
			this.activity.gridView.setVisibility(View.GONE);
			this.activity.emptyWarning.setVisibility(View.VISIBLE);
			this.activity.finish();
		}

		super.onPostExecute(result);

	}
}
