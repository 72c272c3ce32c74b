/*
 * Writes one bitmap to a path through CutActivity.saveBitmap in the background, records a failure
 * in activity.saveFailed and frees the bitmap. It then sets the static CutActivity.isCutMode flag
 * on the UI thread.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class SaveAndMarkTask extends AsyncTask<Void, Void, Void> {

  final CutActivity activity;
  Bitmap bitmap;
  String path;

  public SaveAndMarkTask(CutActivity activity, Bitmap bitmap, String path) {
    this.activity = activity;
    this.bitmap = bitmap;
    this.path = path;
  }

  protected Void saveBitmapToFile(Void params[]) {
    if (!activity.saveBitmap(bitmap, path)) activity.saveFailed = true;
    // Recycled whether or not the save worked, so the caller must not reuse the bitmap.
    bitmap.recycle();
    bitmap = null;
    System.gc();
    return null;
  }

  protected void markDone(Void result) {
    CutActivity.isCutMode = true;
  }

  @Override
  protected Void doInBackground(Void params[]) {
    return saveBitmapToFile(params);
  }

  @Override
  protected void onPostExecute(Void result)
  {
    markDone(result);
  }

}
