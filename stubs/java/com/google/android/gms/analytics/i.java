/*
 * Stand-in for the analytics service's tracker, called under its obfuscated name. The service is
 * not rebuilt here: each hit is written to the log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class i {

	private String screenName;

	/** Sets the screen name that the following hits carry. */
	public void a(String screenName) {
		this.screenName = screenName;
	}

	/** Sends one hit built by c, d or e. */
	public void a(Map<String, String> hit) {
		Log.i("Analytics", screenName + " " + hit);
	}
}
