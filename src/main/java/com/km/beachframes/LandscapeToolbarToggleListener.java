/*
 * Switches the EditLandscapeScreen tool panel between visible and gone on each click, first
 * turning free-hand draw mode off.
 */
package com.km.beachframes;

import android.view.View;

class LandscapeToolbarToggleListener implements View.OnClickListener {
	final EditLandscapeScreen screen;

	LandscapeToolbarToggleListener(EditLandscapeScreen screen) {
		this.screen = screen;
	}
	public void onClick(View view) {
		screen.frameView.setFreeHandDrawMode(false);
		
		// isShown also needs every ancestor to be visible, so a panel hidden through its parent is
		// set VISIBLE.
		if(screen.togglePanel.isShown()) {
			screen.togglePanel.setVisibility(View.GONE);
		} else {
			screen.togglePanel.setVisibility(View.VISIBLE);
		}
	}
}
