package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class SaveAndMarkTask extends AsyncTask<Void, Void, Void> {

  final CutActivity activity;
  Bitmap bitmap;
  String path;

  public SaveAndMarkTask(CutActivity edittextactivity, Bitmap bitmap1, String s) {
    activity = edittextactivity;
    bitmap = bitmap1;
    path = s;
  }

  protected Void saveBitmapToFile(Void avoid[]) {
    // The bitmap is recycled after saving; the caller gives up ownership.
    if (!activity.saveBitmap(bitmap, path)) activity.saveFailed = true;
    bitmap.recycle();
    bitmap = null;
    System.gc();
    return null;
  }

  protected void markDone(Void void1) {
    // The static flag is set only after the file is written.
    CutActivity.isCutMode = true;
  }

  @Override
  protected Void doInBackground(Void avoid[]) {
    return saveBitmapToFile(avoid);
  }

  @Override
  protected void onPostExecute(Void obj)
  {
    markDone(obj);
  }

}
