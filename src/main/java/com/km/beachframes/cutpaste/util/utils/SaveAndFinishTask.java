/*
 * Saves the cut in the background and closes the cut screen once it is written. onPreExecute
 * closes the options dialog and shows a progress dialog. After the save, the progress dialog is
 * dismissed and the preview flag is cleared. On success an ad may be shown, and when the launching
 * intent asked for a result the path is returned with false. The activity then finishes.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dexati.adclient.AdManager;

import java.io.IOException;

class SaveAndFinishTask extends AsyncTask<String, Void, String> {
    final ProcessCutClickListener parentListener;
    private final Dialog dialog;
    private final ProgressDialog progressDialog;
    private final RectF rect;
    private final Path path;

    SaveAndFinishTask(ProcessCutClickListener parentListener, Dialog dialog, ProgressDialog progressDialog, RectF rect, Path path) {

        this.parentListener = parentListener;
        this.dialog = dialog;
        this.progressDialog = progressDialog;
        this.rect = rect;
        this.path = path;
    }

    @Override
    protected String doInBackground(String... params) {
        return saveCutInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        finishAfterSave(result);
    }

    @Override
    protected void onPreExecute() {
        dialog.dismiss();
        progressDialog.show();
    }

    protected String saveCutInBackground(String... params) {
        try {
            // The final true argument is the one difference from the preview cut made in
            // CutResultTask. The cut's path is returned when it was written, null when not.
            parentListener.parentTask.activity.cutImage(rect, path, true);
            return parentListener.parentTask.activity.cutImagePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void finishAfterSave(String cutPath) {
        progressDialog.dismiss();

        // The flag is cleared before the null check, so a failed save still lets the options
        // dialog reappear on the next preview cut.
        parentListener.parentTask.activity.isPreviewDialogShown = false;
        // A cut that was not written is reported, and the screen stays.
        if (cutPath == null) {
            Toast.makeText(parentListener.parentTask.activity, "Unable to save the Cut Photo. Please Check Disk Space.", Toast.LENGTH_LONG).show();
            return;
        }
        // AdManager decides from the application whether to show an ad. This is reached only after
        // a successful save.
        if (AdManager.shouldShowAd(parentListener.parentTask.activity.getApplication())) {
            AdManager.showAd();
        }
        // Without the "result return" extra nothing is handed back, and the activity simply
        // finishes.
        if (parentListener.parentTask.activity.getIntent().getBooleanExtra("result return", false)) {
            parentListener.parentTask.activity.returnResult(parentListener.parentTask.activity.cutImagePath, false);
        }
        parentListener.parentTask.activity.finish();
    }
}
