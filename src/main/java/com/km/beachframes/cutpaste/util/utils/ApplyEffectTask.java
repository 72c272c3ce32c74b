/*
 * Applies one picture effect to the shared StoragePaths.effectBitmap on a background thread and
 * hands the result back to EditActivity. onPreExecute shows the activity's progress dialog.
 * doInBackground delegates to applyEffect, which replaces effectBitmap with the filtered copy.
 * onPostExecute delegates to onEffectApplied, which closes the dialog and passes the bitmap to the
 * edit view. When effectBitmap is null the task returns null and the view is left as it was.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.km.beachframesjgzxoooztijl.R;

/**
 * Works for EditActivity and reads its progressDialog and editView fields.
 */
class ApplyEffectTask extends AsyncTask<Integer, Void, Bitmap> {
  final EditActivity activity;

  ApplyEffectTask(EditActivity activity) {
    this.activity = activity;
  }

  protected Bitmap applyEffect(Integer effectIds[])
  {
    Bitmap bitmap = null;
    // effectIds[0] is the effect id, matched against drawable ids. 0 means no effect and gives
    // null. Ids outside the cases return effectBitmap unchanged.
    int effectId = effectIds[0];
    if (effectId != 0) {
      if (StoragePaths.effectBitmap != null) {
        switch (effectId) {

          case R.drawable.effect_oldphoto_normal:
            try {
              StoragePaths.effectBitmap = BitmapEffects
                  .applyOldPhoto(StoragePaths.effectBitmap);
            }
            catch (OutOfMemoryError e) {
              e.printStackTrace();
              // On out-of-memory the assignment never happens, so effectBitmap keeps its previous
              // value and null makes onEffectApplied skip the view update.
              return bitmap;
            }
            break;

          case R.drawable.effect_blackandwhite_normal:
            try {
              StoragePaths.effectBitmap = BitmapEffects
                  .applyBlackAndWhite(StoragePaths.effectBitmap);
            }

            catch (OutOfMemoryError e) {
              e.printStackTrace();
              return bitmap;
            }
            break;

          case 4:
            try {
              StoragePaths.effectBitmap = BitmapEffects
                  .applyToneEffect(StoragePaths.effectBitmap);
            }
            catch (OutOfMemoryError e) {
              e.printStackTrace();
              return bitmap;
            }
            break;

          case 5:
            try {
              StoragePaths.effectBitmap = BitmapEffects
                  .applySepia(StoragePaths.effectBitmap);
            }
            catch (OutOfMemoryError e) {
              e.printStackTrace();
              return bitmap;
            }
            break;

          case R.drawable.effect_sepia_normal:
            try {
              StoragePaths.effectBitmap = BitmapEffects
                  .applySepia(StoragePaths.effectBitmap);
            }
            catch (OutOfMemoryError e) {
              e.printStackTrace();
              return bitmap;
            }
            break;

        }
      }
      // Reads the static field back, so the result is whatever effectBitmap holds after the
      // switch, or null when it was null from the start.
      bitmap = StoragePaths.effectBitmap;
    }
    return bitmap;
  }

  protected void onEffectApplied(Bitmap bitmap)
  {
    // The dismiss comes before the null check, so the dialog closes on failure too.
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }
    if (bitmap != null)
    {
      // Passes the static field, which is the same bitmap applyEffect returned.
      activity.editView.setEffectBitmap(StoragePaths.effectBitmap);
    }
  }

  @Override
  protected Bitmap doInBackground(Integer effectIds[])
  {
    return applyEffect(effectIds);
  }

  @Override
  protected void onPostExecute(Bitmap bitmap)
  {
    onEffectApplied(bitmap);
  }

  @Override
  protected void onPreExecute()
  {
    // Runs on the UI thread before doInBackground, so the activity must have created
    // progressDialog before execute is called.
    activity.progressDialog.show();
  }

}
