package com.km.beachframes.cutpaste.util.utils;

/**
 * Callback receiving the PinchZoomDetector after each scaling move, so the implementer can read
 * its scale factor.
 */
public interface PinchZoomListener {
	public void onScale(PinchZoomDetector detector);
}
