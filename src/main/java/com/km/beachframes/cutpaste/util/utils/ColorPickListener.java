package com.km.beachframes.cutpaste.util.utils;

class ColorPickListener implements yuku.ambilwarna.i {
    
	
	private final SettingScreen screen;
	ColorPickListener(SettingScreen screen) {
		this.screen = screen;
	}
	@Override
	public void a(yuku.ambilwarna.a dialog, int color) {
		SettingsPrefs.setSavedColor(this.screen, color);
		screen.showCurrentColor(SettingsPrefs.getSavedColor(this.screen.getApplicationContext()));
	}
	
	@Override
	public void onCancel(yuku.ambilwarna.a dialog) {
		// cancel was selected by the user
	}

}
