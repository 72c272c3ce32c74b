package com.km.beachframes.cutpaste.util.utils;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.km.beachframes.ApplicationController;

/**
 * Decodes the image at path as[0] off the UI thread while a spinner is shown.
 */
class LoadPhotoTask extends AsyncTask<String, Void, Bitmap> {
  ProgressDialog progressDialog;
  final CutActivity activity;

  LoadPhotoTask(CutActivity cutactivity) {
    activity = cutactivity;
  }

  protected Bitmap loadBitmap(String as[]) {
    Bitmap bitmap = null;

    // Any exception is reported to the analytics tracker with the path and leaves the result null.
    try {
      bitmap = activity.decodeSampledBitmap(as[0]);
    }
    catch (Exception e) {

      ((ApplicationController) activity.getApplication())
          .getTracker()
          .send(
              new HitBuilders.ExceptionBuilder().setDescription("Error Loading Image :" + as[0])
                  .setFatal(false).build());
      e.printStackTrace();
    }

    return bitmap;
  }

  protected void showBitmap(Bitmap bitmap) {
    progressDialog.dismiss();
    // A null result shows a toast and closes the activity.
    if (bitmap != null) {
      activity.cutView.setBitmap(bitmap);
      activity.cutView.invalidate();
    }
    else {
      Toast
          .makeText(activity,
              "Unable to load the Photo. Please try another photo.",
              Toast.LENGTH_LONG).show();
      activity.finish();
    }
  }

  @Override
  protected Bitmap doInBackground(String as[])
  {
    return loadBitmap(as);
  }

  @Override
  protected void onPostExecute(Bitmap obj)
  {
    showBitmap(obj);
  }

  @Override
  protected void onPreExecute() {
    // The dialog is created here, so showBitmap relies on this having run first.
    progressDialog = new ProgressDialog(activity);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setMessage("Loading...");
    progressDialog.show();
  }

}
