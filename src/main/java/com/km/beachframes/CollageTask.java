package com.km.beachframes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.km.beachframes.cutpaste.util.utils.BitmapLoader;
import com.km.beachframes.textoverimageview.TextOverImageItem;

import java.util.concurrent.FutureTask;

/**
 * Adds one TextOverImageItem per collage URI off the UI thread, then closes collageDialog and
 * either redraws or finishes the screen on failure.
 */
class CollageTask extends AsyncTask {
	final EditScreen screen;

	CollageTask(EditScreen editScreen) {
		super();
		this.screen = editScreen;
	}

	// Loads the collage images and adds them to the canvas.
	protected Integer createCollage(Void... params) {

		// A null URI list counts as success with nothing added.
		if ((screen.collageUris != null)) {
			try {
				Resources resources = screen.getResources();

				for (int i = 0; i < screen.collageUris.size(); i++) {
					// Decoding the collage image from its path.
					TextOverImageItem item;
					Bitmap bmp = i < screen.collageUris.size() ? BitmapLoader
							.loadBitmap(screen.getBaseContext(),
									(String) screen.collageUris.get(i), 300,
									300) : null;
					item = new TextOverImageItem(bmp, resources);

					// Setting the images url
					item
							.setImagePath((String) screen.collageUris.get(i));
					item.setSelected(false);
					item.setMovable(true);
					// The frame view is drawn on the UI thread, so the item is added and laid out
					// there; get() waits for that and hands on its failure.
					FutureTask<Void> addition = new FutureTask<Void>(new Runnable() {
						public void run() {
							screen.frameView.addItem(item);
							screen.frameView.layoutItems(screen.getBaseContext(), null);
						}
					}, null);
					screen.runOnUiThread(addition);
					addition.get();
				}
			} catch (Exception e) {
				Log.v("ERROR", e.toString());
				return 0;
			}
		}
		return 1;
	}

	// Handles if Collage Creation has been finished.
	protected void onCollageCreated(Integer result) {
		if (screen.collageDialog != null) {
			screen.collageDialog.dismiss();
		}

		// If Bitmap creation fails return to parent Home Screen.
		if (result == 0) {
			Toast.makeText(screen, "Unable to create collage",
					Toast.LENGTH_SHORT).show();
			screen.finish();
		} else {
			// Redraws the views.
			screen.frameView.invalidate();
			screen.loadingView.setVisibility(View.GONE);

		}

	}

	@Override
	protected Object doInBackground(Object... params) {
		return createCollage((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onCollageCreated((Integer) result);
	}

	@Override
	protected void onPreExecute() {
		// collageDialog must exist before execute(), since only the dismiss path checks it for
		// null.
		screen.collageDialog.show();
	}
}
