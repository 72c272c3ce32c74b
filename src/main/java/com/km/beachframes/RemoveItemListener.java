/*
 * When the first dialog entry (index 0) is chosen, removes the given item from the frame view and
 * redraws the view; other choices are ignored.
 */
package com.km.beachframes;

import android.content.DialogInterface;

class RemoveItemListener implements DialogInterface.OnClickListener {
    private final Object item;
    final EditScreen screen;

    RemoveItemListener(EditScreen editScreen, Object item) {
        this.screen = editScreen;
        this.item = item;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            this.screen.frameView.removeItem(this.item);
            this.screen.frameView.invalidate();
        }
    }
}
