/*
 * Forwards every click on the view it is attached to to the frame selection screen, which opens
 * the frame the user has selected.
 */
package com.km.beachframes;

import android.view.View;

class FrameClickListener implements View.OnClickListener {

	final FrameSelectionScreen screen;

	FrameClickListener(FrameSelectionScreen frameSelectionScreen) {
		super();
		this.screen = frameSelectionScreen;
	}

	@Override
	public void onClick(View v) {
		//opens the selected frame.
		screen.openSelectedFrame();
	}
}
