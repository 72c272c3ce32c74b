/*
 * Sets up the process before any screen runs. onCreate gives the shared ImageLoader its default
 * configuration and skips that step when the loader is already initialised. getTracker builds a
 * single Tracker on first use, and is synchronized so two first calls at once cannot each make
 * one.
 */
package com.km.beachframes;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** The application: sets up the image loader once and hands out the one analytics tracker. */
public class ApplicationController extends Application {

	private Tracker tracker;

	@Override
	public void onCreate() {
		super.onCreate();
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}

	/** The tracker that every screen reports to. */
	public synchronized Tracker getTracker() {
		if (tracker == null) {
			tracker = new Tracker();
		}
		return tracker;
	}
}
