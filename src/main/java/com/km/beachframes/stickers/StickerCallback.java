/*
 * Results of a StickerLoader request, delivered by JsonDownloadTask and parseAndDeliver to the
 * screen that started it.
 */
package com.km.beachframes.stickers;

import java.util.ArrayList;

public interface StickerCallback {

	public void onLoadFailed();

	public void onCategoriesLoaded(ArrayList categories);

	public void onSubcategoriesLoaded(String requestName, ArrayList allStickers);

	public void onNoNetwork();

}
