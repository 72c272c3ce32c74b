/*
 * Handles the reset button of the cut options dialog. It frees the preview bitmap, clears the
 * drawn path and closes the dialog. Clearing isPreviewDialogShown lets the next preview cut show
 * the dialog again.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.Dialog;
import android.view.View;

class ResetCutClickListener implements View.OnClickListener {
    final CutResultTask task;
    private final Dialog dialog;

    ResetCutClickListener(CutResultTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (task.activity.cutBitmap != null) {
            task.activity.cutBitmap.recycle();
            task.activity.cutBitmap = null;
        }
        task.activity.stickerView.clearPath();
        dialog.dismiss();
        task.activity.isPreviewDialogShown = false;
    }
}
