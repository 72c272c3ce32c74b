package com.km.beachframes;

import android.view.MotionEvent;
import android.view.View;

class FrameTouchListener implements View.OnTouchListener {

	final FrameSelectionScreen screen;

	FrameTouchListener(FrameSelectionScreen frameSelectionScreen) {
		super();
		this.screen = frameSelectionScreen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			screen.scrolled = false;
			return false;
		case MotionEvent.ACTION_UP:

			// scrolled is cleared on ACTION_DOWN and set by any page scroll, so only a tap without
			// scrolling becomes a click.
			if (!screen.scrolled) {
				v.performClick();
				screen.scrolled = false;
				break;
			}
		default:
			return false;
		}
		return false;
	}
}
