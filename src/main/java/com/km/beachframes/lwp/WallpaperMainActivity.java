/*
 * Entry screen for the live wallpaper. It opens the settings screen or the system wallpaper
 * picker, logs a screen view, shows an ad if one is ready, and on creation fills WallpaperImages'
 * shared selected lists from their default arrays.
 */
package com.km.beachframes.lwp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dexati.adclient.AdManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.beachframes.ApplicationController;
import com.km.beachframes.lwp.images.WallpaperImages;
import com.km.beachframes.lwp.service.GLWallpaperService;
import com.km.beachframesjgzxoooztijl.R;

import java.util.Collections;

public class WallpaperMainActivity extends Activity {

	/**
	 * Opens SettingActivity with a notifyId extra of 2000 and a fromMainActivity flag.
	 */
	public void onClickChooseWallpaper(View view) {

		Intent intent = new Intent(WallpaperMainActivity.this,
				SettingActivity.class);
		intent.putExtra("notifyId", 2000);
		intent.putExtra("fromMainActivity", true);
		startActivity(intent);
	}

	public void onClickSetWallpaper(View view) {

		Intent intent;

		// Above API level 16, the intent names GLWallpaperService so the system opens its preview
		// directly; on older levels the general live wallpaper chooser is shown instead.
		if (Build.VERSION.SDK_INT > 16) {
			intent = new Intent(
					WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra("notifyId", 2000);
			intent.putExtra(
					WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(this, GLWallpaperService.class));
		} else {
			intent = new Intent(
					WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			intent.putExtra("notifyId", 2000);
		}

		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_main);

		Tracker tracker = ((ApplicationController) getApplication()).getTracker();
		tracker.setScreenName("WallpaperMainActivity");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		if (AdManager.isAdReady(getApplication())) {
			AdManager.showAd();
		}
		// These static lists are filled once a process, as FrameRenderer fills them.
		if (WallpaperImages.selectedUrls.isEmpty())
			Collections.addAll(WallpaperImages.selectedUrls,
					WallpaperImages.basicUrls);
		// Each list is seeded only while empty, so reopening this screen does not add the defaults
		// a second time.
		if (WallpaperImages.extraSelectedUrls.isEmpty())
			Collections.addAll(WallpaperImages.extraSelectedUrls,
					WallpaperImages.extraUrls);
	}

	/**
	 * Same back handling as SettingActivity: show a ready ad and finish, otherwise default
	 * behaviour.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& AdManager.isAdReady(getApplication())) {

			AdManager.showAd();
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
