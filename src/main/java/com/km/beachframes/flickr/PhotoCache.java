/*
 * Chooses a cache folder when constructed: a LazyList folder on external storage when that storage
 * is mounted, otherwise the app's internal cache directory, creating the folder if it is absent.
 */
package com.km.beachframes.flickr;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PhotoCache
{
  private File cacheDir;

  public PhotoCache(Context context)
  {
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
      this.cacheDir = new File(Environment.getExternalStorageDirectory(), "LazyList");
    else
      this.cacheDir = context.getCacheDir();
    if (!this.cacheDir.exists())
      this.cacheDir.mkdirs();
  }
}
