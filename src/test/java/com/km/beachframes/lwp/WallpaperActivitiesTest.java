/*
 * Drives the live wallpaper screens from WallpaperMainActivity. Choosing a wallpaper opens
 * SettingActivity, which stores the chosen interval in WallpaperPrefs and shows it selected when
 * reopened. Setting the wallpaper asks the system to change to this app's GLWallpaperService.
 * Robolectric records started intents instead of launching them, so each step reads the next
 * started activity from the activity's shadow.
 */
package com.km.beachframes.lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.service.wallpaper.WallpaperService;

import com.km.beachframes.lwp.service.GLWallpaperService;
import com.km.beachframes.sticker.WallpaperPrefs;
import com.km.beachframesjgzxoooztijl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCompoundButton;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivitiesTest {

	/**
	 * Built again for each test method, because JUnit makes a new test instance each time.
	 */
	private final WallpaperMainActivity main = Robolectric.setupActivity(WallpaperMainActivity.class);

	@Test
	public void chosenIntervalIsShownSelectedOnReopening() {
		main.onClickChooseWallpaper(null);
		Intent choose = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), choose.getComponent().getClassName());
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, choose).setup().get();
		// The assertion below reads radioButton3 back as 3000 ms.
		settings.findViewById(R.id.radioButton3).performClick();
		settings.onDone(null);
		assertTrue(settings.isFinishing());
		// The value is read through main, so the setting outlives the SettingActivity that stored
		// it.
		assertEquals(3000, WallpaperPrefs.getInterval(main));

		// The same intent is used again, so only the stored interval can make radioButton3 show as
		// selected.
		SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class, choose).setup().get();
		int[] buttons = { R.id.radioButton1, R.id.radioButton3, R.id.radioButton5, R.id.radioButton7 };
		for (int button : buttons) {
			ShadowCompoundButton shown = Shadow.extract(reopened.findViewById(button));
			// The selected look is the button drawable and not the checked state, so drawable ids
			// are compared.
			assertEquals(button == R.id.radioButton3 ? R.drawable.ic_radio_selected : R.drawable.ic_radio_normal,
					shown.getButtonDrawableId());
		}
	}

	@Test
	public void setAsksTheSystemForThisAppsLiveWallpaper() throws Exception {
		main.onClickSetWallpaper(null);
		Intent set = shadowOf(main).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
		ComponentName wallpaper = set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(new ComponentName(main, GLWallpaperService.class), wallpaper);
		// The manifest entry must carry BIND_WALLPAPER and the wallpaper metadata resource, or the
		// system could not bind or describe the service.
		ServiceInfo service = main.getPackageManager().getServiceInfo(wallpaper, PackageManager.GET_META_DATA);
		assertEquals(Manifest.permission.BIND_WALLPAPER, service.permission);
		assertEquals(R.xml.wallpaper, service.metaData.getInt(WallpaperService.SERVICE_META_DATA));
	}
}
