/*
 * Handles a dialog choice for one item. Choice 0 removes the item from the frame view, and the
 * view is redrawn only when the item is a ShapeItem.
 */
package com.km.beachframes;

import android.content.DialogInterface;

import com.km.beachframes.sticker.ShapeItem;

class RemoveFrameListener implements DialogInterface.OnClickListener {
    private final Object item;
    final EditScreen screen;

    RemoveFrameListener(EditScreen editScreen, Object item) {
        this.screen = editScreen;
        this.item = item;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is the index of the chosen dialog entry; any other entry leaves the item in place.
        if (which == 0) {
            this.screen.frameView.removeItem(this.item);
            if ((this.item instanceof ShapeItem)) {
                this.screen.frameView.invalidate();
            }
        }
    }
}
