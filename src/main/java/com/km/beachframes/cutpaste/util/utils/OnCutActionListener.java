package com.km.beachframes.cutpaste.util.utils;

/**
 * Told by CutView when the user ends a cut, so that the piece can be cut out.
 */
public interface OnCutActionListener {
	public void onDone();
}
