/*
 * Handles the third button wired by CutResultTask. It frees the preview bitmap, then starts
 * SaveAndEditTask with a non-cancelable progress dialog to save the cut and open it for editing.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

class EditCutClickListener implements View.OnClickListener {
    final CutResultTask task;
    private final Dialog dialog;
    private final RectF rect;
    private final Path path;

    EditCutClickListener(CutResultTask task, Dialog dialog, RectF rect, Path path) {
        this.task = task;
        this.dialog = dialog;
        this.rect = rect;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // The preview bitmap is recycled to free its memory and set to null, so no later code
        // draws a recycled bitmap.
        if (task.activity.cutBitmap != null) {
            task.activity.cutBitmap.recycle();
            task.activity.cutBitmap = null;
        }
        ProgressDialog progressDialog = new ProgressDialog(task.activity);
        progressDialog.setMessage("processing...");
        progressDialog.setCancelable(false);
        new SaveAndEditTask(this, dialog, progressDialog, rect, path).execute();
    }
}
