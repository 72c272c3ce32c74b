/*
 * Builds the current frame off the UI thread and shows it on the edit screen. onPreExecute shows a
 * progress dialog that cannot be cancelled. doInBackground stores the chosen frame item in the
 * static EditScreen.currentFrame and renders its hole picture at the preview view's size.
 * onPostExecute hands a non-null bitmap to the screen and then dismisses the dialog.
 */
package com.km.beachframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.km.beachframes.frames.FrameFactory;
import com.km.beachframes.frames.FrameItem;
import com.km.beachframes.frames.FrameRenderer;

class FrameCreateTask extends AsyncTask {
	ProgressDialog progressDialog;
	final EditScreen screen;

	FrameCreateTask(EditScreen editScreen) {
		super();

		this.screen = editScreen;
	}

	// Creating frame from template and scaling.
	protected Bitmap createFrameBitmap(Integer... params) {
		// -1 means a frame made from the user's own picture at frameUri; any other value indexes
		// the template list, built with one or two hole spots per frame. composeFrame below scales
		// the spots of currentFrame in place to the preview width.
		if (screen.selectedFrame == -1) {
			// For create own frame options.
			EditScreen.currentFrame = FrameFactory.createFrame(screen,
					screen.previewView.getWidth(),
					screen.previewView.getHeight(), screen.frameUri,
					screen.doubleFrame);
		} else {

			// For templates
			if (screen.doubleFrame)
				EditScreen.currentFrame = (FrameItem) FrameFactory
						.buildFrameList(screen, 2).get(screen.selectedFrame);
			else
				EditScreen.currentFrame = (FrameItem) FrameFactory
						.buildFrameList(screen, 1).get(screen.selectedFrame);
		}

		// Drawing the frame on bitmap as per template and selected circular
		// rects.
		return FrameRenderer.composeFrame(screen.getBaseContext(),
				EditScreen.currentFrame.getPoints(),
				screen.previewView.getWidth(),
				screen.previewView.getHeight(),
				screen.frameResId,
				EditScreen.currentFrame.getWidth(),
				EditScreen.currentFrame.getHeight());

	}

	// Process work has been finished
	protected void onFrameCreated(Bitmap bitmap) {
		// A null bitmap leaves the frame view untouched, but the dialog below is still dismissed.
		if (bitmap != null) {
			screen.frameView
					.setFrameView(screen.previewView);

			// Setting frame on screen.
			screen.showFrame(bitmap);

			// Redraws the views
			screen.frameView.invalidate();

		}
		// progressDialog is created only in onPreExecute, so this relies on that step having run
		// first.
		this.progressDialog.dismiss();
		super.onPostExecute(bitmap);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return createFrameBitmap((Integer[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onFrameCreated((Bitmap) result);
	}

	@Override
	protected void onPreExecute() {
		// Setting progress dialog
		this.progressDialog = new ProgressDialog(screen);
		this.progressDialog.setCancelable(false);
		this.progressDialog.setMessage("Frame Creating...");
		this.progressDialog.show();
		super.onPreExecute();
	}
}
