/*
 * Opens the sticker category screen for a result, with request code 1001, when the sticker control
 * is touched. Free-hand drawing is turned off first.
 */
package com.km.beachframes;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.km.beachframes.stickers.StickerCategoryActivity;

class LandscapeStickerTouchListener implements View.OnTouchListener {
	final EditLandscapeScreen screen;
	
	LandscapeStickerTouchListener(EditLandscapeScreen screen) {
		this.screen = screen;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		screen.frameView.setFreeHandDrawMode(false);
		Intent intent = new Intent(screen, StickerCategoryActivity.class);
		screen.startActivityForResult(intent, 1001);
		
		// Returning false leaves the touch unconsumed, so the view's own handling still runs.
		return false;
	}
}
