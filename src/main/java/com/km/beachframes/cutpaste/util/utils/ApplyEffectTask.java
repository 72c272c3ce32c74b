package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.km.beachframesjgzxoooztijl.R;

/**
 * Applies an effect to the shared StoragePaths.effectBitmap in the background, then hands it to
 * the edit view.
 */
class ApplyEffectTask extends AsyncTask<Integer, Void, Bitmap> {
  final EditActivity activity;

  ApplyEffectTask(EditActivity editactivity) {
    activity = editactivity;
  }

  protected Bitmap applyEffect(Integer ainteger[])
  {
    Bitmap bitmap = null;
    // ainteger[0] is the effect id, matched against drawable ids. 0 means no effect and gives
    // null. Ids outside the cases return effectBitmap unchanged.
    int i = ainteger[0];
    if (i != 0) {
      if (StoragePaths.effectBitmap != null) {
        switch (i) {

          // Each effect replaces the shared bitmap, so effects stack on the previous result.
          case R.drawable.effect_oldphoto_normal:
            try {
              StoragePaths.effectBitmap = BitmapEffects
                  .applyOldPhoto(StoragePaths.effectBitmap);
            }
            catch (OutOfMemoryError outofmemoryerror1) {
              // On out of memory it returns null, effectBitmap keeps its earlier value, and the
              // view is not updated.
              outofmemoryerror1.printStackTrace();
              return bitmap;
            }
            break;

          case R.drawable.effect_blackandwhite_normal:
            try {
              StoragePaths.effectBitmap = BitmapEffects
                  .applyBlackAndWhite(StoragePaths.effectBitmap);
            }

            catch (OutOfMemoryError outofmemoryerror) {
              outofmemoryerror.printStackTrace();
              return bitmap;
            }
            break;

          case 4:
            try {
              StoragePaths.effectBitmap = BitmapEffects
                  .applyToneEffect(StoragePaths.effectBitmap);
            }
            catch (OutOfMemoryError outofmemoryerror2) {
              outofmemoryerror2.printStackTrace();
              return bitmap;
            }
            break;

          case 5:
            try {
              StoragePaths.effectBitmap = BitmapEffects
                  .applySepia(StoragePaths.effectBitmap);
            }
            catch (OutOfMemoryError outofmemoryerror3) {
              outofmemoryerror3.printStackTrace();
              return bitmap;
            }
            break;

          case R.drawable.effect_sepia_normal:
            try {
              StoragePaths.effectBitmap = BitmapEffects
                  .applySepia(StoragePaths.effectBitmap);
            }
            catch (OutOfMemoryError outofmemoryerror4) {
              outofmemoryerror4.printStackTrace();
              return bitmap;
            }
            break;

        }
      }
      // Null when no effect bitmap exists.
      bitmap = StoragePaths.effectBitmap;
    }
    return bitmap;
  }

  protected void onEffectApplied(Bitmap bitmap)
  {
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }
    if (bitmap != null)
    {
      // Passes the shared field, which on success is the same object as the result.
      activity.editView.setEffectBitmap(StoragePaths.effectBitmap);
    }
  }

  @Override
  protected Bitmap doInBackground(Integer ainteger[])
  {
    return applyEffect(ainteger);
  }

  @Override
  protected void onPostExecute(Bitmap obj)
  {
    onEffectApplied(obj);
  }

  @Override
  protected void onPreExecute()
  {
    // The activity's progress dialog must exist before execute.
    activity.progressDialog.show();
  }

}
