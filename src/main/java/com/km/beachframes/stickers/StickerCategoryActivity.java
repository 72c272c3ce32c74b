/*
 * Lists sticker categories and returns the sticker URLs picked on the next screen. onCreate uses
 * the categories already in StickerData, or with a network downloads the index through
 * StickerLoader, whose onCategoriesLoaded callback stores them and builds the grid. A tap opens
 * StickerSelectionActivity under request code 1001, and onActivityResult forwards its
 * StickerpathList extra as this activity's own result. Screen views and AdManager ads are sent on
 * creation and on leaving.
 */
package com.km.beachframes.stickers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.dexati.adclient.AdManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.beachframes.ApplicationController;
import com.km.beachframesjgzxoooztijl.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StickerCategoryActivity extends Activity implements StickerCallback {

	protected ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	private Toast noNetworkToast;
	private GridView gridView;
	private CategoryAdapter adapter;
	private StickerLoader loader;
	

	/**
	 * The toast is built once and reused, so onStop can cancel it if it is still showing.
	 */
	@SuppressLint("ShowToast")
	private Toast createNoNetworkToast() {
		Toast toast = Toast.makeText(this, getString(R.string.check_ntwrk),
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker_category);
		noNetworkToast = createNoNetworkToast();
		loader = new StickerLoader();
		loadCategories();
		Tracker t = ((ApplicationController) getApplication()).getTracker();
		t.setScreenName("StickerCategoryActivity");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		
		  if(AdManager.shouldShowAd(getApplication())){
	        	AdManager.showAd();
	        } 
	}

	private void loadCategories() {
		// Cached categories skip the download; without a network the screen closes at once, since
		// it has nothing to show.
		if (StickerData.categories != null && StickerData.categories.size() > 0) {
			setupGrid();
		} else {
			if (!isNetworkAvailable()) {
				noNetworkToast.show();
				finish();
			} else
				loader.loadFromUrl(this, this, "Index", "http://stickers.appvendor.example/v1/index.json");
		}
		}

	/**
	 * Must run before any cell is drawn, since CategoryAdapter reads imageLoader and
	 * displayOptions from this activity.
	 */
	private void setupGrid() {
		gridView = (GridView) findViewById(R.id.gridStickersCategory);
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_loading).showImageOnFail(R.drawable.ic_loading).cacheInMemory(true).cacheOnDisk(true).build();
		adapter = new CategoryAdapter(this, this, StickerData.categories);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new CategoryClickListener(this));
	}

	@Override
	public void onLoadFailed() {
		// Closes the screen only if the network is down at this moment; otherwise the screen stays
		// open with no grid.
		if (!isNetworkAvailable()) {
			noNetworkToast.show();
			finish();
		}
	}

	@Override
	public void onCategoriesLoaded(ArrayList categories) {
		StickerData.categories = categories;
		setupGrid();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// A null list means none of the chosen stickers could be loaded. The no-network toast
			// is shown and the screen closes without setting a result.
			if (resultCode == RESULT_OK && requestCode == 1001) {
				ArrayList<String> fileURLlist = data.getStringArrayListExtra("StickerpathList");
				if (fileURLlist != null) {
					Intent intent = new Intent();
					intent.putExtra("StickerpathList", fileURLlist);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					noNetworkToast.show();
					finish();
				}
			}
		} catch (Exception e) {

		}

	}

	public void onBackPress(View view) {
		if(AdManager.shouldShowAd(getApplication())){
        	AdManager.showAd();
        } 
		finish();
	}

	@Override
	public void onNoNetwork() {
		if (!isNetworkAvailable()) {
			noNetworkToast.show();
			finish();
		}
	}

	@Override
	protected void onStop() {
		noNetworkToast.cancel();
		super.onStop();
	}

	@Override
	public void onSubcategoriesLoaded(String requestName, ArrayList subcategoryStickers) {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean listenerResult = true;
			// When AdManager allows, back shows an ad, closes the screen and returns true; any
			// other key, or back without an ad, gets the default handling.
			if ((keyCode == KeyEvent.KEYCODE_BACK) && AdManager.shouldShowAd(getApplication())) {
				AdManager.showAd();
				finish();
			} else 
				listenerResult = super.onKeyDown(keyCode, event);
		return listenerResult;
	}


}
