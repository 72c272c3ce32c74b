/*
 * Makes the frame pager wrap around at its ends. It records the selected page and the last scroll
 * state in the selection screen, and flags every scroll so that taps can be told from swipes.
 */
package com.km.beachframes;

import android.support.v4.view.ViewPager;

class FramePageListener implements ViewPager.OnPageChangeListener {
	final FrameSelectionScreen screen;

	FramePageListener(FrameSelectionScreen frameSelectionScreen) {
		super();
		this.screen = frameSelectionScreen;
	}

	private void onPageSettled() {
		// Idle after a drag that never settled means the user pushed against either end.
		if(!isSettling())
			wrapToEdge();
	}

	private boolean isSettling() {
		return this.screen.previousScrollState == ViewPager.SCROLL_STATE_SETTLING;
	}

	private void wrapToEdge() {
		int pageCount = this.screen.pager.getAdapter().getCount();
		// An idle state that was not reached through settling means the drag could not move. With
		// 19 frames, for example, a drag on page 0 jumps to page 18 without animation, and a drag
		// on page 18 jumps to page 0.
		if (this.screen.lastPage == 0) {
			this.screen.pager.setCurrentItem(pageCount - 1, false);
		} else if (this.screen.lastPage == pageCount - 1) {
			this.screen.pager.setCurrentItem(0, false);
		}
	}

	private void handleScrollIdle(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE)
			onPageSettled();
	}

	@Override
	public void onPageSelected(int position) {
		this.screen.lastPage = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

		this.screen.scrolled = true;
		this.screen.refreshPreviewImages();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		handleScrollIdle(state);
		this.screen.previousScrollState = state;

	}
}
