/*
 * Receives the color picker dialog's result. OK saves the chosen color through SettingsPrefs and
 * refreshes the SettingScreen swatch from the stored value. Cancel changes nothing.
 */
package com.km.beachframes.cutpaste.util.utils;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    
	
	private final SettingScreen screen;
	ColorPickListener(SettingScreen screen) {
		this.screen = screen;
	}
	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		SettingsPrefs.setSavedColor(this.screen, color);
		screen.showCurrentColor(SettingsPrefs.getSavedColor(this.screen.getApplicationContext()));
	}
	
	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
		// cancel was selected by the user
	}

}
