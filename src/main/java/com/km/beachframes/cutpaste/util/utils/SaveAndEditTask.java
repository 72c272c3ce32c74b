/*
 * Saves the cut in the background and then hands the saved file on for editing. onPreExecute
 * closes the options dialog and shows the progress dialog. doInBackground calls cutImage with the
 * flag true and returns cutImagePath, or null on an IOException. onPostExecute either returns the
 * path to the caller or opens EditActivity on it, and then finishes the screen.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;

class SaveAndEditTask extends AsyncTask<String, Void, String> {
    final EditCutClickListener parentListener;
    private final Dialog dialog;
    private final ProgressDialog progressDialog;
    private final RectF rect;
    private final Path path;

    SaveAndEditTask(EditCutClickListener parentListener, Dialog dialog, ProgressDialog progressDialog, RectF rect, Path path) {
        this.parentListener = parentListener;
        this.dialog = dialog;
        this.progressDialog = progressDialog;
        this.rect = rect;
        this.path = path;
    }

    @Override
    protected String doInBackground(String... params) {
        return saveInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        openEditor(result);
    }

    @Override
    protected void onPreExecute() {
        dialog.dismiss();
        progressDialog.show();
    }

    protected String saveInBackground(String... params) {
        try {
            // The cut's path when it was written; null tells openEditor that it was not.
            parentListener.task.activity.cutImage(rect, path, true);
            return parentListener.task.activity.cutImagePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * With the "result return" extra the cut path goes back to the caller with true; otherwise
     * EditActivity is opened on it. A cut that was not written is reported, and the screen stays.
     */
    protected void openEditor(String cutPath) {
        progressDialog.dismiss();
        if (cutPath == null) {
            Toast.makeText(parentListener.task.activity, "Unable to save the Cut Photo. Please Check Disk Space.", Toast.LENGTH_LONG).show();
            // Clearing the flag lets CutResultTask show the options dialog again on the next
            // preview cut.
            parentListener.task.activity.isPreviewDialogShown = false;
            return;
        }
        if (parentListener.task.activity.getIntent().getBooleanExtra("result return", false)) {
            // The second argument true is what separates this return from the one in
            // SaveAndFinishTask, which passes false.
            parentListener.task.activity.returnResult(parentListener.task.activity.cutImagePath, true);

        } else {
            Intent i = new Intent(parentListener.task.activity,
                    EditActivity.class);
            i.putExtra("editimagepath", parentListener.task.activity.cutImagePath);
            parentListener.task.activity.startActivity(i);
        }
        // This runs after either branch, so the cut screen closes whether it returned a result or
        // launched the editor.
        parentListener.task.activity.finish();
    }
}
