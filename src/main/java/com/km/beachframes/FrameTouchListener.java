package com.km.beachframes;

import android.view.MotionEvent;
import android.view.View;

class FrameTouchListener implements View.OnTouchListener {

	final FrameSelectionScreen screen;

	FrameTouchListener(FrameSelectionScreen layoutSelectionScreen) {
		super();
		this.screen = layoutSelectionScreen;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			screen.ready = false;
			return false;
		case MotionEvent.ACTION_UP:

			// ready is cleared on ACTION_DOWN and set by any page scroll, so only a tap without
			// scrolling becomes a click.
			if (!screen.ready) {
				v.performClick();
				screen.ready = false;
				break;
			}
		default:
			return false;
		}
		return false;
	}
}
