/*
 * Prepares the effect chosen in EditActivity and stores it in the shared static bitmaps. The
 * effect starts from ImageHolder.bitmap when it holds an image, otherwise from
 * StoragePaths.sourceBitmap, and the result goes into StoragePaths.effectBitmap. On the UI thread,
 * onEffectRendered copies effectBitmap back into ImageHolder.bitmap, or the source when
 * effectBitmap is missing or recycled, so the next effect builds on this one. It then closes the
 * dialog and selects the list entry at position.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.km.beachframes.cutpaste.holder.ImageHolder;
import com.km.beachframesjgzxoooztijl.R;

class RenderEffectTask extends AsyncTask<Integer, Void, Bitmap> {

  final EditActivity activity;
  /**
   * Drawable id of the chosen icon, matched in renderEffect in place of the execute parameters.
   */
  int effectId;
  /**
   * Index passed to selectEffect once rendering finishes.
   */
  int position;

  public RenderEffectTask(EditActivity activity, int effectId, int position) {
    this.activity = activity;
    this.effectId = effectId;
    this.position = position;
  }

  protected Bitmap renderEffect(Integer params[]) {
    Bitmap bitmap = null;
    if (StoragePaths.sourceBitmap != null) {
      switch (effectId) {

        // Both flip cases only choose the starting bitmap, so effectBitmap becomes the same object
        // as ImageHolder.bitmap or sourceBitmap.
        case R.drawable.effect_flipvertical_normal: {
          if (ImageHolder.bitmap != null && !ImageHolder.bitmap.isRecycled())
          {
            StoragePaths.effectBitmap = ImageHolder.bitmap;
          }
          else
          {
            StoragePaths.effectBitmap = StoragePaths.sourceBitmap;
          }
        }
          break;

        case R.drawable.effect_fliphorizontal_normal:
          if (ImageHolder.bitmap != null && !ImageHolder.bitmap.isRecycled())
          {
            StoragePaths.effectBitmap = ImageHolder.bitmap;
          }
          else
          {
            StoragePaths.effectBitmap = StoragePaths.sourceBitmap;
          }
          break;

        case R.drawable.effect_blackandwhite_normal:
          try {
    
            if (ImageHolder.bitmap != null && !ImageHolder.bitmap.isRecycled())
            {

              StoragePaths.effectBitmap = BitmapEffects
                  .applyBlackAndWhite(ImageHolder.bitmap);
            }
            else {
              StoragePaths.effectBitmap = BitmapEffects
                  .applyBlackAndWhite(StoragePaths.sourceBitmap);
            }

          }
          catch (OutOfMemoryError e) {
            e.printStackTrace();
            // On out-of-memory null is returned, but effectBitmap keeps its old value and
            // onEffectRendered still copies that value into ImageHolder.
            return bitmap;
          }
          break;

        case R.drawable.effect_oldphoto_normal:
          try {
            if (ImageHolder.bitmap != null) {

              StoragePaths.effectBitmap = BitmapEffects
                  .applyOldPhoto(ImageHolder.bitmap);
            }
            else {
              StoragePaths.effectBitmap = BitmapEffects
                  .applyOldPhoto(StoragePaths.sourceBitmap);
            }

          }

          catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
          }
          break;

        case R.drawable.effect_sepia_normal:
          try {
            if (ImageHolder.bitmap != null)
            {

              StoragePaths.effectBitmap = BitmapEffects
                  .applySepia(ImageHolder.bitmap);
            }
            else {
              StoragePaths.effectBitmap = BitmapEffects
                  .applySepia(StoragePaths.sourceBitmap);
            }

          }
          catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
          }
          break;

      }
      bitmap = StoragePaths.effectBitmap;
    }
    else
    {
      // With no source bitmap nothing is rendered, and the current effectBitmap is returned as it
      // is.
      bitmap = StoragePaths.effectBitmap;
    }
    return bitmap;
  }

  protected void onEffectRendered(Bitmap bitmap)
  {
    // The bitmap argument is not consulted; the choice reads the static field directly.
    if (StoragePaths.effectBitmap != null
        && !StoragePaths.effectBitmap.isRecycled())
    {
      ImageHolder.bitmap = StoragePaths.effectBitmap;
    }
    else {
      ImageHolder.bitmap = StoragePaths.sourceBitmap;
    }
    // Both the dismiss and selectEffect depend on the dialog existing.
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
      activity.selectEffect(position);
    }

  }

  @Override
  protected Bitmap doInBackground(Integer params[])
  {
    return renderEffect(params);
  }

  @Override
  protected void onPostExecute(Bitmap result)
  {
    onEffectRendered(result);
  }

  @Override
  protected void onPreExecute()
  {
    // The activity's shared dialog must exist before execute is called.
    activity.progressDialog.show();
  }
}
