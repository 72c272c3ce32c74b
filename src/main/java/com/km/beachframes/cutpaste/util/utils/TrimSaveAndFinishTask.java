/*
 * Final save step for CutActivity. In the background it trims transparent edges off the bitmap,
 * saves it and recycles it. Then, on the UI thread, it closes the progress helper and finishes the
 * activity with a result.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class TrimSaveAndFinishTask extends AsyncTask<Void, Void, Void> {
  final CutActivity activity;
  Bitmap bitmap;
  String path;

  public TrimSaveAndFinishTask(CutActivity activity, Bitmap bitmap, String path) {
    this.activity = activity;
    this.bitmap = bitmap;
    this.path = path;
  }

  protected Void trimAndSave(Void params[]) {
    bitmap = activity.trimTransparent(bitmap);
    if (!activity.saveBitmap(bitmap, path)) activity.saveFailed = true;

    bitmap.recycle();
    bitmap = null;
    System.gc();

    return null;
  }

  protected void onSaveFinished(Void result) {
    if (activity.progressHelper != null) {
      activity.progressHelper.dismiss();
      activity.progressHelper = null;
    }

    // Runs even when the save failed; the failure is only recorded in activity.saveFailed.
    activity.finishWithResult();

  }

  @Override
  protected Void doInBackground(Void params[]) {
    return trimAndSave(params);
    
  }

  @Override
  protected void onPostExecute(Void result) {
    onSaveFinished(result);
  }

}
