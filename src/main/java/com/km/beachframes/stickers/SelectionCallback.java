/*
 * Receives StickerLoader results for StickerSelectionActivity: a sticker list is cached and shown,
 * while a failure or a missing network closes the activity.
 */
package com.km.beachframes.stickers;

import java.util.ArrayList;
import java.util.HashMap;

class SelectionCallback implements StickerCallback {
	final StickerSelectionActivity activity;

	SelectionCallback(StickerSelectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadFailed() {
		activity.finish();
	}

	@Override
	public void onCategoriesLoaded(ArrayList categories) {
	}

	@Override
	public void onSubcategoriesLoaded(String requestName, ArrayList allStickers) {
		activity.subcategoryStickers = allStickers;
		// Each result is appended as a one-key map from request name to list; a repeated name adds
		// a second entry, and loadStickers stops at the first match.
		HashMap cacheEntry = new HashMap();
		cacheEntry.put(requestName, allStickers);
		StickerData.subcategoryCache.add(cacheEntry);
		activity.showStickers();
	}

	@Override
	public void onNoNetwork() {
		activity.noNetworkToast.show();
		activity.finish();
	}
}
