package com.km.beachframes.cutpaste.util.utils;

/**
 * Callback receiving the RotationDetector after each rotation update, so the implementer can read
 * its angle.
 */
public interface RotationListener {
	public void onRotate(RotationDetector detector);
}
