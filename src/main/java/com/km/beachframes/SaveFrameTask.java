/*
 * Saves the edited picture in the background: it applies the frame to the bitmap and writes the
 * result to the gallery while the screen's save dialog is showing. Afterwards a toast reports
 * success or failure, an ad is shown after a success if one is ready, and the held bitmap is
 * recycled.
 */
package com.km.beachframes;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dexati.adclient.AdManager;

public class SaveFrameTask extends AsyncTask {
	boolean saved;
	Bitmap bitmap;
	final EditScreen screen;

	public SaveFrameTask(EditScreen editScreen, Bitmap bitmap) {
		super();

		this.saved = false;
		this.screen = editScreen;
		this.bitmap = bitmap;
	}

	// Applies the frame and saves the bitmap
	protected Void saveBitmap(Void... params) {
		// A recycled bitmap is skipped, so saved stays false and the failure toast appears.
		if (!this.bitmap.isRecycled()) {
			// Applying frame over image
			bitmap = screen.applyFrame(bitmap);
			this.saved = this.screen.saveToGallery(this.bitmap);
		}
		return null;
	}

	protected void onSaveFinished(Void result) {
		screen.saveDialog.dismiss();
		if ((this.saved)) {
			Toast.makeText(this.screen, "Beach Frame saved successfully to Gallery.", Toast.LENGTH_LONG)
					.show();
			
			if (AdManager.isAdReady(screen.getApplication())) {
				AdManager.showAd();
			}
			
		} else {
			Toast.makeText(this.screen, "Unable to save Frame. Please Check Disk Space.", Toast.LENGTH_LONG).show();
		}
		// bitmap now holds whatever applyFrame returned, so that is the bitmap recycled here.
		if (this.bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return saveBitmap((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onSaveFinished((Void) result);
	}

	@Override
	protected void onPreExecute() {
		screen.saveDialog.show();
	}
}
