/*
 * Click listener that dismisses the AlertDialog it was built with and leaves the StickerActivity's
 * state untouched.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final StickerActivity activity;
    private final AlertDialog dialog;

    DismissClickListener(StickerActivity activity, AlertDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
