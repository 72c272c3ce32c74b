/*
 * Holds only its view. One instance is reused for every press, so removing it cancels whichever
 * check is pending.
 */
package com.km.beachframes.textoverimageview;

/**
 * Posted when a finger goes down on an item and taken back when it moves or lifts; if it runs, the
 * press was a long one and the view's long-click listener is told.
 */
class LongPressCheck implements Runnable {
	final TextOverImageView view;

	LongPressCheck(TextOverImageView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.performLongClick();
	}
}
