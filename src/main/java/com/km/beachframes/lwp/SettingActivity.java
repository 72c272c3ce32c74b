/*
 * Settings screen that lets the user pick one of four wallpaper option values: 1000, 3000, 5000 or
 * 7000. On creation it reads the stored option from WallpaperSettings and marks the matching radio
 * button with the selected drawable, then logs a screen view and shows an ad if one is ready. Each
 * click on a radio button redraws all four indicators and saves the chosen value at once, so
 * leaving needs no separate save step.
 */
package com.km.beachframes.lwp;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.dexati.adclient.AdManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.beachframes.ApplicationController;
import com.km.beachframes.sticker.WallpaperSettings;
import com.km.beachframesjgzxoooztijl.R;

public class SettingActivity extends Activity {
	
	/**
	 * The four buttons map to values by id: radioButton5 is 5000, radioButton3 is 3000,
	 * radioButton1 is 1000 and radioButton7 is 7000.
	 */
	private RadioButton option5Button;
	private RadioButton option3Button;
	private RadioButton option1Button;
	private RadioButton option7Button;
	
	/**
	 * Set only in a checked branch of onRadioButtonClicked; it is not loaded from the stored
	 * option.
	 */
	private int selectedOption;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_setting);
		
		option5Button = (RadioButton)findViewById(R.id.radioButton5);
		option3Button = (RadioButton)findViewById(R.id.radioButton3);
		option1Button = (RadioButton)findViewById(R.id.radioButton1);
		option7Button = (RadioButton)findViewById(R.id.radioButton7);

		// Every branch sets all four drawables so that only one shows as selected. A stored value
		// matching none of the four leaves the layout's own drawables in place.
		if (WallpaperSettings.getWallpaperOption(this) == 1000) {
			option5Button.setButtonDrawable(R.drawable.ic_radio_normal);
			option3Button.setButtonDrawable(R.drawable.ic_radio_normal);
			option1Button.setButtonDrawable(R.drawable.ic_radio_selected);
			option7Button.setButtonDrawable(R.drawable.ic_radio_normal);
		} else if (WallpaperSettings.getWallpaperOption(this) == 3000) {
			option5Button.setButtonDrawable(R.drawable.ic_radio_normal);
			option3Button.setButtonDrawable(R.drawable.ic_radio_selected);
			option1Button.setButtonDrawable(R.drawable.ic_radio_normal);
			option7Button.setButtonDrawable(R.drawable.ic_radio_normal);
		} else if (WallpaperSettings.getWallpaperOption(this) == 5000) {
			option5Button.setButtonDrawable(R.drawable.ic_radio_selected);
			option3Button.setButtonDrawable(R.drawable.ic_radio_normal);
			option1Button.setButtonDrawable(R.drawable.ic_radio_normal);
			option7Button.setButtonDrawable(R.drawable.ic_radio_normal);
		} else if (WallpaperSettings.getWallpaperOption(this) == 7000) {
			option5Button.setButtonDrawable(R.drawable.ic_radio_normal);
			option3Button.setButtonDrawable(R.drawable.ic_radio_normal);
			option1Button.setButtonDrawable(R.drawable.ic_radio_normal);
			option7Button.setButtonDrawable(R.drawable.ic_radio_selected);
		}

		Tracker tracker = ((ApplicationController) getApplication()).getTracker();
		// The screen name is set before sending so the hit carries it.
		tracker.setScreenName("SettingActivity");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		
		if (AdManager.isAdReady(getApplication())) {
			AdManager.showAd();
		}
	}
	/**
	 * Only closes the screen; every choice was already saved when it was clicked.
	 */
	public void onDone(View view) {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back with an ad ready shows the ad, closes the screen and consumes the key. In every
		// other case the default handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& AdManager.isAdReady(getApplication())) {

			AdManager.showAd();
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void onRadioButtonClicked(View view) {

		// A click that leaves the button unchecked changes no drawable, but the save below still
		// writes the value held from the previous pick.
		boolean checked = ((RadioButton) view).isChecked();

		switch (view.getId()) {
		case R.id.radioButton5:
			if (checked) {
				selectedOption = 5000;
				option5Button.setButtonDrawable(R.drawable.ic_radio_selected);
				option3Button.setButtonDrawable(R.drawable.ic_radio_normal);
				option1Button.setButtonDrawable(R.drawable.ic_radio_normal);
				option7Button.setButtonDrawable(R.drawable.ic_radio_normal);
			}
			break;
		case R.id.radioButton3:
			if (checked) {
				selectedOption = 3000;
				option5Button.setButtonDrawable(R.drawable.ic_radio_normal);
				option3Button.setButtonDrawable(R.drawable.ic_radio_selected);
				option1Button.setButtonDrawable(R.drawable.ic_radio_normal);
				option7Button.setButtonDrawable(R.drawable.ic_radio_normal);
			}
			break;
		case R.id.radioButton1:
			if (checked) {
				selectedOption = 1000;
				option5Button.setButtonDrawable(R.drawable.ic_radio_normal);
				option3Button.setButtonDrawable(R.drawable.ic_radio_normal);
				option1Button.setButtonDrawable(R.drawable.ic_radio_selected);
				option7Button.setButtonDrawable(R.drawable.ic_radio_normal);
			}
			break;
			
		case R.id.radioButton7:
			if (checked) {
				selectedOption = 7000;
				option5Button.setButtonDrawable(R.drawable.ic_radio_normal);
				option3Button.setButtonDrawable(R.drawable.ic_radio_normal);
				option1Button.setButtonDrawable(R.drawable.ic_radio_normal);
				option7Button.setButtonDrawable(R.drawable.ic_radio_selected);
			}
			break;			

		}

		// Saved after every click, whichever branch ran.
		WallpaperSettings.setWallpaperOption(this, selectedOption);
	}
}
