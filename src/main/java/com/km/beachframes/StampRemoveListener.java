/*
 * Removes an item from the EditLandscapeScreen frame view when dialog option 0 is chosen. The view
 * is redrawn only when the item is a ShapeItem.
 */
package com.km.beachframes;

import android.content.DialogInterface;

import com.km.beachframes.sticker.ShapeItem;

class StampRemoveListener implements DialogInterface.OnClickListener {
	final EditLandscapeScreen screen;
	private final Object item;
	
	StampRemoveListener(EditLandscapeScreen screen, Object item) {
		this.screen = screen;
		this.item = item;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
		case 0:
			screen.frameView.removeItem(item);
			// For other item types, the removal shows only on the view's next redraw.
			if(item instanceof ShapeItem) {
				screen.frameView.invalidate();
			}
			break;
		}
	}
}
