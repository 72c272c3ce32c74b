/*
 * Runs EditActivity.processImage on one bitmap and path in the background, then counts the
 * completion on the UI thread. Instances share activity.completedCount. When the count reaches 2,
 * the progress dialog closes and the saved piece is shown.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

class ProcessImageTask extends AsyncTask<Void, Void, Void> {
  final EditActivity activity;
  Bitmap bitmap;
  String path;

  public ProcessImageTask(EditActivity activity, Bitmap bitmap, String path) {
    this.activity = activity;
    this.bitmap = bitmap;
    this.path = path;
  }

  protected Void processImage(Void params[]) {
    activity.processImage(bitmap, path);
    return null;
  }

  protected void onProcessed(Void result)
  {
    Log.e("test", "done");
    // onPostExecute runs on the UI thread, so the increments from separate tasks do not race.
    activity.completedCount += 1;

    if (activity.completedCount == 2)
    {
      if (activity.progressDialog != null) {
        activity.progressDialog.dismiss();
      }
      activity.showSavedPiece();
    }
  }

  @Override
  protected Void doInBackground(Void params[])
  {
    return processImage(params);
  }

  @Override
  protected void onPostExecute(Void result)
  {
    onProcessed(result);
  }

}
