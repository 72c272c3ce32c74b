/*
 * Sets the screen's text view to the white color resource when a touch on the watched view goes
 * down or up. Other touch actions change nothing.
 */
package com.km.beachframes;

import android.view.MotionEvent;
import android.view.View;

import com.km.beachframesjgzxoooztijl.R;

class LandscapeTextColorTouchListener implements View.OnTouchListener {
	final EditLandscapeScreen screen;
	
	LandscapeTextColorTouchListener(EditLandscapeScreen screen) {
		this.screen = screen;
	}

	public boolean onTouch(View v, MotionEvent event) {
    	
    	switch ( event.getAction() ) {

        	case MotionEvent.ACTION_DOWN:
        		// The down and up branches apply the same color, so the text looks the same during
        		// and after a press.
        		screen.textView.setTextColor(screen.getResources().getColor(R.color.white));
        		break;

        	case MotionEvent.ACTION_UP:
        		screen.textView.setTextColor(screen.getResources().getColor(R.color.white));
        		break;
    	}
    	// The event is not consumed, so the view's normal click handling still happens.
    	return false;  
	}
}
