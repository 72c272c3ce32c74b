/*
 * Entry screen for the cut flow. onCut sets the trim and cut flags and opens GalleryActivity with
 * request code 200. A path picked there is forwarded with the licence and flags to
 * StickerActivity. On every resume, if the cut directory already holds files, the screen jumps to
 * frame selection in paste mode or to EditGalleryActivity in trim mode, then finishes. isTrim and
 * isPaste start from the launching intent.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.dexati.adclient.AdManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.beachframes.ApplicationController;
import com.km.beachframes.FrameSelectionScreen;
import com.km.beachframes.cutpaste.util.utils.customgallery.GalleryActivity;
import com.km.beachframesjgzxoooztijl.R;

import java.io.File;

public class Start extends Activity {

	String selectedPath;
	private boolean isCut,isCollage,isPaste;
	private String licence;
	static int launchIndex=0;
	static int launchCount = 0;
	private boolean isTrim=false;
	Uri imageUri=null;

	public void startFrameSelection() {
		Intent i = new Intent(this, FrameSelectionScreen.class);
		i.putExtra("paste_photo",true);
		startActivity(i);
	}
	
	public void openGallery(){
		Intent intent=new Intent(this,GalleryActivity.class);
		intent.putExtra("isCutSelected", isCut);
		// 200 is the only request code that onActivityResult acts on.
		startActivityForResult(intent, 200);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cleared on every result, so a licence from an earlier pick is never forwarded again.
		licence=null;
		try {
			if (resultCode == RESULT_OK) {
				Log.e("Result", "Ok");
				switch (requestCode) {

				case 200:
				{
					// A successful result without data is reported as canceled to this screen's
					// own caller.
					if (data != null) {
						selectedPath = data.getStringExtra("path");
						
						if(data.getStringExtra("licence") != null){
							licence = data.getStringExtra("licence");
							Log.e("license", licence+"");
						}
						Log.e("GalleryImagePath", selectedPath);
						Intent stickerIntent=new Intent();
						stickerIntent.setClass(this, StickerActivity.class);
						stickerIntent.putExtra("url", selectedPath);
						// isTrim, not isCut, is sent as the cut flag. isCut only goes to the
						// gallery.
						stickerIntent.putExtra("iscut", isTrim);
						stickerIntent.putExtra("licence", licence);
						stickerIntent.putExtra("iscollage", isCollage);
						startActivity(stickerIntent);
					} else {
						setResult(RESULT_CANCELED);
					}
				}
				}
			}
		} catch (final Exception e){
			// Any exception here is printed and swallowed, so the screen stays open.
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		// These flags decide where onResume redirects.
		isTrim = getIntent().getBooleanExtra("isTrim", false);
		isPaste=getIntent().getBooleanExtra("isPaste", false);
		// Get tracker.
		Tracker t = ((ApplicationController) getApplication()).getTracker();

		// Set screen name.
		t.setScreenName("Start");

		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
	    if (AdManager.isAdReady(getApplication())) AdManager.showAd();
	}

	/**
	 * Setting isTrim here also means that returning to this screen later, with cut files present,
	 * redirects to the edit gallery.
	 */
	public void onCut(View v) {
		isTrim = true;
		isCollage = false;
		isCut=true;
		openGallery();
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
	
	@Override
	protected void onResume() {

		// If the cut directory already holds files, this screen moves on to frame selection in
		// paste mode or to the edit gallery in trim mode. It closes itself even when neither flag
		// is set. A cut path that cannot be listed counts as empty.
		File[] files = new File(StoragePaths.cutDirectory).listFiles();
		if(files != null && files.length>0){
			if(isPaste){
				startFrameSelection();
			} else if(isTrim){
				Intent edit=new Intent();
				edit.setClass(this, EditGalleryActivity.class);
				startActivity(edit);
			}
			finish();
		}
		// Runs after the redirect check, even when finish was already called.
		super.onResume();
	}
}
