/*
 * Deletes an item from the EditLandscapeScreen frame view when the first option of a dialog is
 * chosen, then redraws the view.
 */
package com.km.beachframes;

import android.content.DialogInterface;

import com.km.beachframes.sticker.OverlayRecord;
import com.km.beachframes.textoverimageview.TextOverImageItem;

class LandscapeItemDeleteListener implements DialogInterface.OnClickListener {
	final EditLandscapeScreen screen;
	private final Object item;
	private final OverlayRecord target;
	LandscapeItemDeleteListener(EditLandscapeScreen screen, Object item, OverlayRecord target) {
		this.screen = screen;
		this.item = item;
		this.target = target;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
		// Only option index 0 acts. Any other index, including the negative dialog button
		// constants, leaves the item in place.
		case 0:
			screen.frameView.removeItem(item);
			// Text items also clear the label kept for the given record. Other item types leave
			// that record alone.
			if(item instanceof TextOverImageItem) {
				screen.clearLabel(target);
			}
			screen.frameView.invalidate();
			break;
		}
	}
}
