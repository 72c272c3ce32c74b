/*
 * Runnable that, when run, shows a long toast on the given StickerActivity. The toast says the cut
 * photo was copied and points to Advanced Edit and the Paste Tool.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.widget.Toast;

class CopySuccessToast implements Runnable {
    final StickerActivity activity;

    CopySuccessToast(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast
                .makeText(
                        activity,
                        "Cut Photo Copied Successfully. You can edit it in Advanced Edit or Paste it on another photo using Paste Tool. ",
                        Toast.LENGTH_LONG).show();
    }
}
