/*
 * Loads one image URI into a bitmap through the shared ImageLoader off the UI thread, then passes
 * the result to a BitmapCallback on the UI thread. Unless the task is silent, a spinner dialog
 * that cannot be cancelled shows while loading, and a failure brings up a toast. A null result
 * reaches the callback only when the task is not silent; in silent mode a failed load ends with no
 * callback at all.
 */
package com.km.beachframes.loader;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.km.beachframes.callback.BitmapCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Async Tasking class for converting input uri.
 *
 */
public class BitmapLoadTask extends AsyncTask {

    ProgressDialog progressDialog;
    Context context;
    String imageUrl;
    BitmapCallback callback;
    boolean silent;

    public BitmapLoadTask(Context context, String imageUrl,
                          BitmapCallback callback, boolean silent) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.callback = callback;
        this.silent = silent;
    }

    // Converting uri to bitmap in background
    protected Bitmap loadImage(Void... params) {
        Bitmap capturedBitmap = null;
        try {
            // loadImageSync blocks this background thread; any exception is printed and becomes a
            // null result.
            capturedBitmap = ImageLoader.getInstance().loadImageSync(this.imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return capturedBitmap;
    }

    protected void onImageLoaded(Bitmap bitmap) {
        // progressDialog is null in silent mode, because onPreExecute creates it only when the
        // task is not silent.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (bitmap != null) {
            callback.onBitmapReady(bitmap);
        } else {
            if (!silent) {
                Toast.makeText(context, "Please check internet connection and try again", Toast.LENGTH_LONG).show();
                // Callers that are not silent must accept a null bitmap here.
                callback.onBitmapReady(bitmap);
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadImage((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onImageLoaded((Bitmap) result);
    }

    @Override
    protected void onPreExecute() {
        // Setting progress dialog
        if (!silent) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
