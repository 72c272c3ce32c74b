/*
 * Saves the sticker view's texture bitmap through the activity in the background and reports the
 * outcome with a toast. onPreExecute creates and shows the activity's shared saveProgressDialog
 * only if none exists, so a save started while one is showing opens no second dialog.
 * onPostExecute dismisses that dialog and sets it to null. The saved field carries the result from
 * the worker thread to onPostExecute.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dexati.adclient.AdManager;

class SaveFrameTask extends AsyncTask<Void, Void, Void> {

    /**
     * Written in doInBackground and read in onPostExecute. AsyncTask makes the worker thread's
     * writes visible to onPostExecute, so no extra synchronization is needed.
     */
    private boolean saved = false;
    final StickerActivity activity;

    SaveFrameTask(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        saveFrameInBackground(params);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        showSaveResult(result);
    }

    @Override
    protected void onPreExecute() {
        if (activity.saveProgressDialog == null) {
            activity.saveProgressDialog = new ProgressDialog(activity);
            activity.saveProgressDialog.setCancelable(false);
            activity.saveProgressDialog.setTitle("Please Wait");
            activity.saveProgressDialog.setMessage("Save process in progress....");
            activity.saveProgressDialog.show();
        }
    }

    protected void saveFrameInBackground(Void... params) {

        if (activity.hasTexture) {

            Bitmap bm = activity.stickerView.getTextureBitmap();

            saved = activity.saveBitmap(bm);
        } else {

            Bitmap bm = activity.stickerView.getTextureBitmap();

            saved = activity.saveBitmap(bm);
        }
    }

    protected void showSaveResult(Void result) {
        if (activity.saveProgressDialog != null) {
            activity.saveProgressDialog.dismiss();
            activity.saveProgressDialog = null;
        }
        if (saved) {
            Toast.makeText(
                    activity,
                    "Beach Frame saved successfully to Gallery.",
                    Toast.LENGTH_LONG).show();

            // An ad may follow only a successful save, and AdManager decides from the application
            // whether one is shown.
            if (AdManager.shouldShowAd(activity.getApplication())) {
                AdManager.showAd();
            }

        } else {
            Toast.makeText(
                    activity,
                    "Unable to save Frame. Please Check Disk Space.",
                    Toast.LENGTH_LONG).show();
        }
    }
}
