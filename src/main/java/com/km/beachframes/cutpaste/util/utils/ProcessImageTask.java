package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

class ProcessImageTask extends AsyncTask<Void, Void, Void> {
  final EditActivity activity;
  Bitmap bitmap;
  String path;

  public ProcessImageTask(EditActivity editactivity, Bitmap bitmap1, String s) {
    activity = editactivity;
    bitmap = bitmap1;
    path = s;
  }

  protected Void processImage(Void avoid[]) {
    // Runs on a worker thread; the bitmap is neither recycled nor cleared here.
    activity.processImage(bitmap, path);
    return null;
  }

  protected void onProcessed(Void void1)
  {
    Log.e("test", "done");
    // Counted on the UI thread. The view refreshes once the count reaches 2, after two such tasks;
    // later completions do nothing more.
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
  protected Void doInBackground(Void avoid[])
  {
    return processImage(avoid);
  }

  @Override
  protected void onPostExecute(Void obj)
  {
    onProcessed(obj);
  }

}
