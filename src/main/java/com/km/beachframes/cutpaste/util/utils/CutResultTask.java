/*
 * Makes a preview cut of the selected region off the UI thread, then shows it in the options
 * dialog and wires that dialog's three buttons. onPreExecute shows the progress dialog, and
 * doInBackground asks the activity to cut with the final flag false. onPostExecute dismisses the
 * progress dialog and shows the bitmap the activity left in cutBitmap. It then attaches listeners
 * that keep, reset or redo the cut. The same rect and path go on to the keep and redo listeners,
 * whose tasks cut again with the flag true.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;

class CutResultTask extends AsyncTask<String, Void, String> {
    final StickerActivity activity;
    private final RectF rect;
    private final Path path;
    private final ProgressDialog progressDialog;
    private final Dialog optionsDialog;
    private final ImageView previewView;
    private final ImageView keepButton;
    private final ImageView resetButton;
    private final ImageView redoButton;

    CutResultTask(final StickerActivity activity, RectF rect, Path path, ProgressDialog progressDialog, Dialog optionsDialog, ImageView previewView, ImageView keepButton, ImageView resetButton, ImageView redoButton) {

        this.activity = activity;
        this.rect = rect;
        this.path = path;
        this.progressDialog = progressDialog;
        this.optionsDialog = optionsDialog;
        this.previewView = previewView;
        this.keepButton = keepButton;
        this.resetButton = resetButton;
        this.redoButton = redoButton;
    }

    @Override
    protected String doInBackground(String... params) {
        return cutInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showCutResult(result);
    }

    @Override
    protected void onPreExecute() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        super.onPreExecute();
    }

    protected String cutInBackground(String... params) {
        try {
            // An IOException is only logged, so the task still returns null and onPostExecute
            // runs, showing whatever cutBitmap holds.
            activity.cutImage(rect, path, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showCutResult(String result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The options dialog opens only when cutMode is not 0 and the dialog is not already marked
        // shown. The reset and save paths clear isPreviewDialogShown so that it can open again.
        if (activity.cutMode != 0 && !activity.isPreviewDialogShown) {
            optionsDialog.show();
            activity.isPreviewDialogShown = true;
        }
        previewView.setImageBitmap(activity.cutBitmap);
        keepButton.setOnClickListener(new ProcessCutClickListener(this, optionsDialog, rect, path));
        resetButton.setOnClickListener(new ResetCutClickListener(this, optionsDialog));
        redoButton.setOnClickListener(new EditCutClickListener(this, optionsDialog, rect, path));
        super.onPostExecute(result);
    }
}
