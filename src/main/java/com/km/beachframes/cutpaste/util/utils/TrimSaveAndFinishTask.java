package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class TrimSaveAndFinishTask extends AsyncTask<Void, Void, Void> {
  final CutActivity activity;
  Bitmap bitmap;
  String path;

  public TrimSaveAndFinishTask(CutActivity edittextactivity, Bitmap bitmap1, String s) {
    activity = edittextactivity;
    bitmap = bitmap1;
    path = s;
  }

  protected Void saveAndRefresh(Void avoid[]) {
    // The trimmed result replaces the field, and that result is what gets saved and recycled.
    bitmap = activity.trimTransparent(bitmap);
    if (!activity.saveBitmap(bitmap, path)) activity.saveFailed = true;

    bitmap.recycle();
    bitmap = null;
    System.gc();

    return null;
  }

  protected void onSaveFinished(Void void1) {
    // The progress helper is dismissed and cleared before the activity finishes.
    if (activity.progressHelper != null) {
      activity.progressHelper.dismiss();
      activity.progressHelper = null;
    }

    activity.finishWithResult();

  }

  @Override
  protected Void doInBackground(Void avoid[]) {
    return saveAndRefresh(avoid);
    
  }

  @Override
  protected void onPostExecute(Void obj) {
    onSaveFinished(obj);
  }

}
