package com.km.beachframes.cutpaste.util.utils;

/**
 * Callback that receives a single int value from its source.
 */
public interface IntValueListener {
	public void onValue(int value);
}
