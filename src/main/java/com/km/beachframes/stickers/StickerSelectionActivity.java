/*
 * Shows the stickers of one category and returns the picked sticker URLs. onCreate reads the
 * category name and JSON path from the intent and calls loadStickers. That method uses a cached
 * list with the same name, or else downloads one through StickerLoader with a SelectionCallback,
 * which caches the list and calls showStickers. onDoneClick puts the URLs that load into a
 * StickerpathList extra and finishes with RESULT_OK.
 */
package com.km.beachframes.stickers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import java.util.HashMap;

public class StickerSelectionActivity extends Activity {
	String categoryName;
	String jsonPath;
	private StickerAdapter adapter;
	StickerLoader loader;
	ArrayList subcategoryStickers;
	Toast noNetworkToast;
	private GridView gridView;
	protected ImageLoader imageLoader;
	DisplayImageOptions displayOptions;

	@SuppressLint("ShowToast")
	private Toast createNoNetworkToast() {
		Toast toast = Toast.makeText(this, getString(R.string.check_ntwrk),
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		return toast;
	}

	/**
	 * The category name is both the cache key and the request name, so a list fetched under a name
	 * is found again here by that name.
	 */
	private void loadStickers(String name, String url) {
		boolean foundInCache = false;
		if (StickerData.subcategoryCache != null && StickerData.subcategoryCache.size() > 0) {
			for (int i = 0; i < StickerData.subcategoryCache.size(); i++) {
				HashMap cacheEntry = (HashMap) StickerData.subcategoryCache.get(i);
				if (cacheEntry.containsKey(name)) {
					foundInCache = true;
					subcategoryStickers = (ArrayList) cacheEntry.get(name);
					break;
				}
			}
			if (foundInCache)
				showStickers();
			else
				fetchStickers(name, url);
		} else
			fetchStickers(name, url);
	}

	/**
	 * Package-visible because SelectionCallback calls it; an empty or missing list hides the grid
	 * and closes the screen.
	 */
	final void showStickers() {
		gridView.setVisibility(View.VISIBLE);
		if (subcategoryStickers != null && subcategoryStickers.size() > 0) {
			adapter = new StickerAdapter(this, this, subcategoryStickers);
			gridView.setAdapter(adapter);
		}
		if (subcategoryStickers == null || subcategoryStickers.size() <= 0) {
			gridView.setVisibility(View.INVISIBLE);
			finish();
		}
	}

	private void fetchStickers(String name, String url) {
		loader.loadFromUrl(StickerSelectionActivity.this, new SelectionCallback(this), name, url);
	}

	public void onBackPress(View view) {
		if(AdManager.shouldShowAd(getApplication())){
        	AdManager.showAd();
        } 
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker_selection_list);
		noNetworkToast = createNoNetworkToast();
		// Both extras come from CategoryClickListener: the category name, and the base plus url of
		// its sticker JSON.
		categoryName = getIntent().getStringExtra("filename");
		jsonPath = getIntent().getStringExtra("jsonPath");
		gridView = (GridView) findViewById(R.id.gridStickersCategory);
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_loading)
				.showImageOnFail(R.drawable.ic_loading).cacheInMemory(true).cacheOnDisk(true).build();
		loader = new StickerLoader();
		gridView.setOnItemClickListener(new SelectionClickListener(this));
		loadStickers(categoryName, jsonPath);
		
		Tracker t =((ApplicationController)getApplication()).getTracker(); 
		t.setScreenName("StickerSelectionActivity");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		if(AdManager.shouldShowAd(getApplication())){
        	AdManager.showAd();
        } 
	}

	
	public void onDoneClick(View view) {
		// Before the stickers are shown there is no adapter, and so nothing chosen.
		ArrayList selectedImages = adapter != null ? adapter.getSelectedItems() : new ArrayList();
		ArrayList stickerPathlist = new ArrayList();
		if (selectedImages.size() > 0) {
			for (int i = 0; i < selectedImages.size(); i++) {
				// loadImageSync fetches each image on the calling thread; only URLs that yield a
				// bitmap are returned.
				if (imageLoader.loadImageSync(((StickerItem) selectedImages.get(i)).getImageUrl()) != null)
					stickerPathlist.add(((StickerItem) selectedImages.get(i)).getImageUrl());
			}
			// If none loaded, the extra becomes null, which StickerCategoryActivity handles by
			// showing its no-network toast and closing.
			if (stickerPathlist.size() < 1){
				stickerPathlist.clear();
				stickerPathlist = null;      
			}
			if(AdManager.shouldShowAd(getApplication())){
	        	AdManager.showAd();
	        } 
			Intent intent = new Intent();
			intent.putExtra("StickerpathList", stickerPathlist);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			Toast.makeText(this, "Please select Stickers", Toast.LENGTH_LONG)
					.show();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean listenerResult = true;
			// When back shows an ad, the screen closes without a result, so the caller receives
			// RESULT_CANCELED.
			if ((keyCode == KeyEvent.KEYCODE_BACK) && AdManager.shouldShowAd(getApplication())) {
				AdManager.showAd();
				finish();
			} else 
				listenerResult = super.onKeyDown(keyCode, event);
		return listenerResult;
	}
}
