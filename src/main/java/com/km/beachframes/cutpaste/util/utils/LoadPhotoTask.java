/*
 * Loads the photo to cut for CutActivity. A spinner dialog owned by this task is shown first, and
 * the activity's decodeSampledBitmap decodes the image in the background. On the UI thread the
 * bitmap goes into the cut view; if decoding failed, the user is told and the activity closes.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.km.beachframes.ApplicationController;

/**
 * Decodes the image at path paths[0] off the UI thread while a spinner is shown.
 */
class LoadPhotoTask extends AsyncTask<String, Void, Bitmap> {
  /**
   * Created in onPreExecute and dismissed in showBitmap.
   */
  ProgressDialog progressDialog;
  final CutActivity activity;

  LoadPhotoTask(CutActivity activity) {
    this.activity = activity;
  }

  protected Bitmap loadBitmap(String paths[]) {
    Bitmap bitmap = null;

    try {
      // Any exception, not only I/O, is sent to the analytics tracker as non-fatal along with the
      // path, and null is returned.
      bitmap = activity.decodeSampledBitmap(paths[0]);
    }
    catch (Exception e) {

      ((ApplicationController) activity.getApplication())
          .getTracker()
          .send(
              new HitBuilders.ExceptionBuilder().setDescription("Error Loading Image :" + paths[0])
                  .setFatal(false).build());
      e.printStackTrace();
    }

    return bitmap;
  }

  protected void showBitmap(Bitmap bitmap) {
    progressDialog.dismiss();
    if (bitmap != null) {
      activity.cutView.setBitmap(bitmap);
      activity.cutView.invalidate();
    }
    else {
      Toast
          .makeText(activity,
              "Unable to load the Photo. Please try another photo.",
              Toast.LENGTH_LONG).show();
      // Finishing is the only recovery, because the cut screen has no image to work on.
      activity.finish();
    }
  }

  @Override
  protected Bitmap doInBackground(String paths[])
  {
    return loadBitmap(paths);
  }

  @Override
  protected void onPostExecute(Bitmap bitmap)
  {
    showBitmap(bitmap);
  }

  @Override
  protected void onPreExecute() {
    progressDialog = new ProgressDialog(activity);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setMessage("Loading...");
    progressDialog.show();
  }

}
