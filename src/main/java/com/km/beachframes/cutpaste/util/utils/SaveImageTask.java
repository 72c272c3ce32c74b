package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

class SaveImageTask extends AsyncTask<Void, Void, Void> {
  final CutActivity activity;
  Bitmap bitmap;
  String path;

  public SaveImageTask(CutActivity cutactivity, Bitmap bitmap1, String s) {
    activity = cutactivity;
    bitmap = bitmap1;
    path = s;
  }

  protected Void saveBitmap(Void avoid[]) {
    // The task owns the bitmap; it is recycled once written.
    if (!activity.saveBitmap(bitmap, path)) activity.saveFailed = true;
    bitmap.recycle();
    bitmap = null;
    System.gc();
    return null;
  }

  protected void onSaveDone(Void void1)
  {
    Log.e("test", "done");
    // Runs on the UI thread, so the counter is not raced. Only the third completed save finishes,
    // and only when "result return" is set.
    activity.savedCount += 1;

    if (activity.savedCount == 3
        && activity.getIntent().getBooleanExtra(
            "result return", false))
    {
      activity.finishWithResult();
    }
  }

  @Override
  protected Void doInBackground(Void avoid[])
  {
    return saveBitmap(avoid);
  }

  @Override
  protected void onPostExecute(Void obj)
  {
    onSaveDone(obj);
  }

}
