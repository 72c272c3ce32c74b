/*
 * Click listener that first resets stickerView to the activity's originalImage and then dismisses
 * the AlertDialog it was built with.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.AlertDialog;
import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final StickerActivity activity;
    private final AlertDialog dialog;

    ResetClickListener(StickerActivity activity, AlertDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        activity.stickerView.reset(activity.originalImage);
        dialog.dismiss();
    }
}
