/*
 * Callback interface with one no-argument method, onAction, for implementers to handle.
 */
package com.km.beachframes.cutpaste.util.utils;

public interface ActionListener {

	void onAction();
}
