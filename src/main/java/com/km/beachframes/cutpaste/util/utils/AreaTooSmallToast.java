/*
 * Runnable that, when run, shows a long toast on the given StickerActivity. The toast asks the
 * user to draw a loop over a larger area before cutting.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.widget.Toast;

class AreaTooSmallToast implements Runnable {
    final StickerActivity activity;

    AreaTooSmallToast(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast
                .makeText(
                        activity,
                        "Too small area to Cut. Please Draw a loop over larger area to cut.",
                        Toast.LENGTH_LONG).show();
    }
}
