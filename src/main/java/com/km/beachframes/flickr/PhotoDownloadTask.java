package com.km.beachframes.flickr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.km.beachframesjgzxoooztijl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image at the first URL, saves it as a PNG and records whether it is wider than
 * tall. The result is always null; localPath and landscape carry the outcome.
 */
class PhotoDownloadTask extends AsyncTask
{
  boolean landscape;
  final FlickrActivity activity;
  String localPath = null;

  PhotoDownloadTask(FlickrActivity activity)
  {
    this.activity = activity;
  }

  private void saveBitmap(Bitmap bitmap)
    throws IOException
  {
    String storagePath = Environment.getExternalStorageDirectory().toString();
    // The file name is the current time in milliseconds, in the root of external storage.
    this.localPath = (storagePath + "/" + System.currentTimeMillis() + ".png");
    File file = new File(this.localPath);
    file.getParentFile().mkdirs();
    FileOutputStream stream = new FileOutputStream(file);
    // PNG is lossless, so the quality argument has no effect.
    bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
    stream.close();
  }

  protected String downloadImage(String[] urls)
  {
    try
    {
      URL url = new URL(urls[0]);
      InputStream input = url.openStream();
      Bitmap bitmap = BitmapFactory.decodeStream(input);
      input.close();
      // When decoding fails, localPath stays null and landscape stays false, and no editor is
      // opened afterwards.
      if (bitmap != null)
      {
        // A square image counts as portrait.
        this.landscape = bitmap.getWidth() > bitmap.getHeight();
        saveBitmap(bitmap);
      }
    }
    catch (Exception e)
    {
      Log.d("KM", "unable to download facebook Image", e);
      // A photo that could not be saved is no photo to edit.
      this.localPath = null;
    }
    return null;
  }

  /**
   * Opens the next screen, or says that the photo could not be loaded, then dismisses the
   * download dialog shown by the grid click.
   */
  protected void onDownloadDone(String result)
  {
    if (this.localPath != null)
    {
      this.activity.runOnUiThread(new OpenEditorRunnable(this));
    }
    else
      Toast.makeText(this.activity, R.string.image_cannot_loaded, Toast.LENGTH_LONG).show();
    if (this.activity.progressDialog != null)
      this.activity.progressDialog.dismiss();
  }

  @Override
  protected Object doInBackground(Object... params)
  {
    return downloadImage((String[])params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    onDownloadDone((String)result);
  }
}
