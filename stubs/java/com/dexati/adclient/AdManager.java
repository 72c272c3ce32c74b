/*
 * Stand-in for the ad service's client library, which is not rebuilt here. It answers that no ad
 * is ever available or ready, so the app's screens run on as they do when no ad has loaded.
 */
package com.dexati.adclient;

import android.content.Context;
import android.util.Log;

public class AdManager {

	public static void initialize(Context context) {
		Log.i("AdManager", "ad service stand-in: no ads are loaded");
	}

	public static boolean isAdAvailable(Context context) {
		return false;
	}

	public static boolean isAdReady(Context context) {
		return false;
	}

	public static boolean shouldShowAd(Context context) {
		return false;
	}

	public static void showAd() {
	}
}
