/*
 * Settings screen for two magnifier toggles and a saved color, all kept through SettingsPrefs.
 * Each tap on a toggle flips its stored value. Each tap then redraws both toggle images and the
 * color swatch from the stored values. Tapping the swatch opens an AmbilWarna dialog, and its
 * ColorPickListener saves the pick and refreshes the swatch when OK is pressed.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dexati.adclient.AdManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.beachframes.ApplicationController;
import com.km.beachframesjgzxoooztijl.R;

import yuku.ambilwarna.AmbilWarnaDialog;

public class SettingScreen extends Activity {

	/**
	 * Package-visible so that ColorPickListener can refresh the swatch after a pick.
	 */
	final void showCurrentColor(int color) {
		((ImageView)findViewById(R.id.imageview_current_color)).setBackgroundColor(color);
	}
	/**
	 * Reads each setting fresh. A toggle that was never set shows as on, because both default to
	 * true.
	 */
	private void updateCheckboxes() {
		if (SettingsPrefs.isCutMagnifyEnabled(this)) {
			((ImageView)findViewById(R.id.imageview_checkbox_mgnify_cut)).setImageResource(R.drawable.toggle_on);	
		} else {
			((ImageView)findViewById(R.id.imageview_checkbox_mgnify_cut)).setImageResource(R.drawable.toggle_off);
		}
		if (SettingsPrefs.isAdvancedMagnifyEnabled(this)) {
			((ImageView)findViewById(R.id.imageview_checkbox_mgnify_adv_edit)).setImageResource(R.drawable.toggle_on);
		} else {
			((ImageView)findViewById(R.id.imageview_checkbox_mgnify_adv_edit)).setImageResource(R.drawable.toggle_off);
		}
		
		// A color that was never saved shows as white.
		showCurrentColor(SettingsPrefs.getSavedColor(getApplicationContext()));
	}
	
	
	
	public void openColorPicker() {
		AmbilWarnaDialog ambilWarnaDialog = new AmbilWarnaDialog(this, SettingsPrefs.getSavedColor(this), false, new ColorPickListener(this));
		ambilWarnaDialog.show();
	}
	/**
	 * The color case only opens the dialog. updateCheckboxes runs before the user picks, so the
	 * swatch changes again later, in ColorPickListener.
	 */
	public void onClickImageView(View v) {
		switch (v.getId()) {
		case R.id.imageview_checkbox_mgnify_cut:
			// Writes the opposite of the stored value, toggling it.
			if (SettingsPrefs.isCutMagnifyEnabled(this)) {
				SettingsPrefs.setCutMagnifyEnabled(this, false);	
			} else {
				SettingsPrefs.setCutMagnifyEnabled(this, true);
			}
			break;
		case R.id.imageview_checkbox_mgnify_adv_edit:
			if (SettingsPrefs.isAdvancedMagnifyEnabled(this)) {
				SettingsPrefs.setAdvancedMagnifyEnabled(this, false);	
			} else {
				SettingsPrefs.setAdvancedMagnifyEnabled(this, true);
			}
			break;
		case R.id.imageview_current_color:
			openColorPicker();
			break;
		}
		updateCheckboxes();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_screen_cp);
		updateCheckboxes();
		
		// Get tracker.
		Tracker t = ((ApplicationController) getApplication()).getTracker();

		// Set screen name.
		t.setScreenName("SettingScreen");

		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
		if (AdManager.isAdReady(getApplication())) AdManager.showAd();
	}

	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if (AdManager.isAdReady(getApplication())) {
				AdManager.showAd();
				finish();
				return true;
			}
		}
			return super.onKeyDown(keyCode, event);
	}

}
