/*
 * Stand-in for the analytics service's tracker. The service is not rebuilt here: each hit is
 * written to the log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private String screenName;

	/** Sets the screen name that the following hits carry. */
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/** Sends one hit built by one of HitBuilders' builders. */
	public void send(Map<String, String> hit) {
		Log.i("Analytics", screenName + " " + hit);
	}
}
