/*
 * Loads the photo named by the first parameter through the activity in the background, with a
 * spinner shown meanwhile. On success the photo goes into stickerView. If nothing could be loaded,
 * a toast is shown and the activity closes.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

class LoadBitmapTask extends AsyncTask<String, Void, Bitmap> {

    final StickerActivity activity;
    ProgressDialog progressDialog;

    LoadBitmapTask(final StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        displayBitmap(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    /**
     * Any exception from the activity's load is logged and turned into null, which displayBitmap
     * treats as failure.
     */
    protected Bitmap loadBitmap(String... params) {
        Bitmap image = null;
        try {
            // Called with no parameters, params[0] throws, and the catch below also turns that
            // into null.
            image = activity.loadBitmap(params[0]);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return image;
    }

    protected void displayBitmap(Bitmap image) {
        // The spinner is dismissed before the null check, so it goes away on both success and
        // failure.
        progressDialog.dismiss();
        if (image != null) {
            activity.stickerView.setBitmap(image);
            activity.stickerView.invalidate();

        } else {
            Toast.makeText(activity,
                    "Unable to load the Photo. Please try another photo.",
                    Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
