/*
 * Saves one bitmap through CutActivity.saveBitmap in the background and recycles it. It then
 * counts finished saves in activity.savedCount on the UI thread.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

class SaveImageTask extends AsyncTask<Void, Void, Void> {
  final CutActivity activity;
  Bitmap bitmap;
  String path;

  public SaveImageTask(CutActivity activity, Bitmap bitmap, String path) {
    this.activity = activity;
    this.bitmap = bitmap;
    this.path = path;
  }

  protected Void saveBitmap(Void params[]) {
    if (!activity.saveBitmap(bitmap, path)) activity.saveFailed = true;
    bitmap.recycle();
    bitmap = null;
    System.gc();
    return null;
  }

  protected void onSaveDone(Void result)
  {
    Log.e("test", "done");
    activity.savedCount += 1;

    // The third finished save ends the activity with a result, but only when the launching intent
    // set the boolean extra "result return". Failed saves still count toward the three.
    if (activity.savedCount == 3
        && activity.getIntent().getBooleanExtra(
            "result return", false))
    {
      activity.finishWithResult();
    }
  }

  @Override
  protected Void doInBackground(Void params[])
  {
    return saveBitmap(params);
  }

  @Override
  protected void onPostExecute(Void result)
  {
    onSaveDone(result);
  }

}
