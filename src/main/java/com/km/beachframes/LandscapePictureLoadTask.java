/*
 * Loads a picture by path behind the current frame of an EditLandscapeScreen, off the UI thread,
 * while a progress dialog that cannot be cancelled is shown. The background step returns
 * applyPictureBehindFrame's success flag. Any exception is reported as an analytics event naming
 * the frame index and is treated as failure. When the task finishes, the dialog is dismissed and
 * the view redrawn, then either an error toast is shown or the loading view is hidden.
 */
package com.km.beachframes;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.beachframesjgzxoooztijl.R;

class LandscapePictureLoadTask extends AsyncTask<String, Void, Boolean> {
		final EditLandscapeScreen screen;
		ProgressDialog progressDialog;
		
		LandscapePictureLoadTask(EditLandscapeScreen screen) {
			this.screen = screen;
		}
		
		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(screen);
			progressDialog.setMessage("loading picture in frame");
			progressDialog.setCancelable(false);
			progressDialog.show();
			
			
		}
		@Override
		protected Boolean doInBackground(String... params) {
			boolean success = true;
			try {
				// Only the first argument is used. With no arguments, params[0] throws, and the
				// catch below counts that as failure.
				success = screen.applyPictureBehindFrame(params[0], EditLandscapeScreen.currentFrame);
			} catch (Exception e) {
				Tracker t = ((ApplicationController)screen.getApplication()).getTracker();
				t.send(new HitBuilders.EventBuilder().setCategory("Exception").setAction("for " + screen.frameIndex)
						.setLabel("for " + screen.frameIndex).build());
				success = false;
			}
			return success;
		}
		
		/**
		 * Called from onPostExecute, so it runs on the UI thread.
		 */
		protected void onLoaded(Boolean result) {
			progressDialog.dismiss();
			screen.frameView.invalidate();	
			if(!result) {
				Toast.makeText(screen, screen.getString(R.string.image_cannot_loaded), Toast.LENGTH_LONG).show();
			} else {
				screen.loadingView.setVisibility(View.GONE);
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onLoaded(result);
		}
	}
