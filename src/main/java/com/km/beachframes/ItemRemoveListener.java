/*
 * Removes an item from the EditLandscapeScreen frame view and redraws it when dialog option 0 is
 * chosen. Other choices do nothing.
 */
package com.km.beachframes;

import android.content.DialogInterface;

class ItemRemoveListener implements DialogInterface.OnClickListener {
	final EditLandscapeScreen screen;
	private final Object item;
	
	ItemRemoveListener(EditLandscapeScreen screen, Object item) {
		this.screen = screen;
		this.item = item;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
		case 0:
			screen.frameView.removeItem(item);
			screen.frameView.invalidate();
			break;
		}
	}
}
