/*
 * Start screen of the cut-and-paste feature, which sends each button to the next screen. Cut opens
 * GalleryActivity for a result, and onActivityResult forwards the chosen path and any licence key
 * to CutActivity, or to StickerActivity when isCut is false. Paste and Advanced first check
 * whether the cut directory holds files, and if not they open Start with a flag instead. The
 * screen also stores the display size in static fields and sets CutActivity.isCutMode back to true
 * on every resume.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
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

public class CutPasteFrames extends Activity {

	String path;
	private boolean isCollage;
	private boolean isCutSelected;
	private String title;
	private String licenseKey;
	/**
	 * Only onCut sets this to true and onPaste sets it to false. A recreated instance starts at
	 * false, so a gallery result would then go to StickerActivity.
	 */
	private boolean isCut = false;
	Uri imageUri = null;
	/**
	 * Set in onCreate and readable by other classes in the package.
	 */
	static int displayWidth = 0;
	static int displayHeight = 0;


	public void openFrameSelection() {
		Intent launchFrameScreenIntent = new Intent(CutPasteFrames.this,
				FrameSelectionScreen.class);
		launchFrameScreenIntent.putExtra("paste_photo", true);
		startActivity(launchFrameScreenIntent);

	}

	public void openGallery() {
		Intent intent = new Intent(CutPasteFrames.this, GalleryActivity.class);
		intent.putExtra("isCutSelected", isCutSelected);
		startActivityForResult(intent, 200);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Cleared on every result so that a key from an earlier pick is not passed on.
		licenseKey = null;
		final int REQUEST_GALLERY = 200;

		switch (requestCode) {
		// 200 matches the request code used in openGallery.
		case REQUEST_GALLERY:

			if (resultCode == Activity.RESULT_OK) {
				try {
					if (data != null) {
						path = data.getStringExtra("path");
						if (data.getStringExtra("licence") != null) {
							licenseKey = data.getStringExtra("licence");
							Log.e("license 0", licenseKey + "");
						}

						Intent intent = new Intent();
						if (isCut)
							intent.setClass(CutPasteFrames.this,
									CutActivity.class);
						else
							intent.setClass(CutPasteFrames.this,
									StickerActivity.class);

						Log.e("license 1", licenseKey + "");
						intent.putExtra("url", path);
						intent.putExtra("iscut", isCut);
						intent.putExtra("licence", licenseKey);
						intent.putExtra("iscollage", isCollage);
						startActivity(intent);
					} else {
						// Reached only with RESULT_OK and no data. Exceptions thrown while
						// building the next intent are printed and then ignored.
						setResult(RESULT_CANCELED);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		default:
			break;
		}
	}

	public void onAdvanced(View v) {
		File checkDir = new File(StoragePaths.cutDirectory);

		// Saved cuts open the edit gallery. An absent or empty directory opens Start with isTrim
		// instead.
		if (checkDir.exists() && checkDir.listFiles().length > 0) {
			Intent intent = new Intent();
			intent.setClass(CutPasteFrames.this, EditGalleryActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(CutPasteFrames.this, Start.class);
			intent.putExtra("isTrim", true);
			startActivity(intent);
		}
	}

	public void onClickHelp(View v) {
		Intent intent = new Intent(CutPasteFrames.this, Help.class);
		startActivity(intent);
	}

	public void onClickSetting(View v) {
		Intent intent = new Intent(CutPasteFrames.this, SettingScreen.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_cp);

		// get device display dimension and store in static variables for
		// further use.
		Display display = getWindowManager().getDefaultDisplay();

		displayWidth = display.getWidth();
		displayHeight = display.getHeight();
		// Get tracker.
		Tracker t = ((ApplicationController) getApplication()).getTracker();
		// Set screen name.
		t.setScreenName("CutPasteFrames");
		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
		if (AdManager.isAdReady(getApplication())) {
			AdManager.showAd();
		}

	}

	public void onCut(View v) {

		isCut = true;
		isCollage = false;
		isCutSelected = true;
		title = getString(R.string.cut_title);

		openGallery();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (AdManager.isAdReady(getApplication())) {
				AdManager.showAd();
				finish();
				return true;
			}

		}

		return super.onKeyDown(keyCode, event);
	}

	public void onPaste(View v) {
		File checkDir = new File(StoragePaths.cutDirectory);

		// Pasting needs at least one saved cut. With none, Start opens with isPaste instead of the
		// frame screen.
		if (checkDir.exists() && checkDir.listFiles().length > 0) {
			isCut = false;
			isCollage = false;
			isCutSelected = false;
			title = getString(R.string.paste_title);
			openFrameSelection();
		} else {

			Intent intent = new Intent(CutPasteFrames.this, Start.class);
			intent.putExtra("isPaste", true);
			startActivity(intent);
		}

	}

	@Override
	protected void onResume() {
		// Undoes the false that CutActivity.saveResults sets, so each return to this screen begins
		// in cut mode.
		CutActivity.isCutMode=true;
		super.onResume();
	}

	public void onViewCreations(View v) {
		String sPath = Environment.getExternalStorageDirectory().toString()
				+ getString(R.string.image_path);
		// Drops the last six characters of the built path before using it as a directory. Saved
		// images open only when that directory exists and is not empty; otherwise Start opens.
		sPath = sPath.substring(0, sPath.length() - 6);
		File file = new File(sPath);
		if (sPath.length() > 0) {
			if (file.exists() && file.listFiles().length > 0) {
				Intent createdIntent = new Intent(this,
						SavedImagesActivity.class);
				startActivity(createdIntent);
			} else {
				Intent createdIntent = new Intent(this, Start.class);
				startActivity(createdIntent);
			}
		}
	}
}
