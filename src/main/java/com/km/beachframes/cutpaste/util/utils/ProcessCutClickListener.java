/*
 * Handles the keep button of the cut options dialog. It frees the preview bitmap, then starts
 * SaveAndFinishTask with a non-cancelable progress dialog to save the cut and close the screen.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

class ProcessCutClickListener implements View.OnClickListener {
    final CutResultTask parentTask;
    private final Dialog dialog;
    private final RectF rect;
    private final Path path;

    ProcessCutClickListener(CutResultTask parentTask, Dialog dialog, RectF rect, Path path) {
        this.parentTask = parentTask;
        this.dialog = dialog;
        this.rect = rect;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // The preview bitmap is recycled and set to null before the final cut, so no later code
        // draws the recycled bitmap.
        if (parentTask.activity.cutBitmap != null) {
            parentTask.activity.cutBitmap.recycle();
            parentTask.activity.cutBitmap = null;
        }
        ProgressDialog progressDialog = new ProgressDialog(parentTask.activity);
        progressDialog.setMessage("processing...");
        progressDialog.setCancelable(false);
        new SaveAndFinishTask(this, dialog, progressDialog, rect, path).execute();
    }
}
