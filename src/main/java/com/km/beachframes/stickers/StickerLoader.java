/*
 * Runs one JSON request at a time and turns the reply into callback results. loadFromUrl remembers
 * the request name and starts a JsonDownloadTask, which calls parseAndDeliver when the download
 * ends. The task also keeps its callback and progress dialog in this object's fields.
 */
package com.km.beachframes.stickers;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class StickerLoader {

	JsonDownloadTask downloadTask;
	ProgressHelper progress;
	StickerCallback callback;
	private String requestName;

	/**
	 * Returns an empty list unless the root has "base". Each category gets that base, and on a
	 * parse error the categories read so far are kept.
	 */
	public static ArrayList parseCategories(String categoryResponse) {
		ArrayList categories = new ArrayList();
		try {

			JSONObject root = new JSONObject(categoryResponse);
			if (root.has("base")) {
				JSONArray categoryList = root.getJSONArray("categories");
				for (int i = 0; i < categoryList.length(); i++) {
					JSONObject category = categoryList.getJSONObject(i);
					StickerCategory cat = new StickerCategory();
					if (category.has("icon"))
						cat.setIcon(category.getString("icon"));
					if (category.has("name"))
						cat.setName(category.getString("name"));
					if (category.has("url"))
						cat.setUrl(category.getString("url"));
					cat.setBase(root.getString("base"));
					categories.add(cat);
				}
			}
		} catch (Exception e) {
			Log.e("test", "Exception" + e);

		}

		return categories;
	}

	private ArrayList parseStickers(String stickersObjectBody) {
		
		ArrayList stickersList = new ArrayList();
		try {

			JSONObject root = new JSONObject(stickersObjectBody);
			if (root.has("base")) {
				JSONArray itemsList = root.getJSONArray("stickers");
				for (int i = 0; i < itemsList.length(); i++) {
					JSONObject stickerJson = itemsList.getJSONObject(i);
					StickerItem sticker = new StickerItem();
					// Each URL is the root base followed by the item's url; an item without url is
					// still added, with no image URL.
					if (stickerJson.has("url"))
						sticker.setImageUrl(root.getString("base") + stickerJson.getString("url"));
					stickersList.add(sticker);
				}
			}
		} catch (Exception e) {
			Log.e("test", "Exception" + e);
		}
		return stickersList;
	}

	public void parseAndDeliver(Context context, StickerCallback callback, String result) {
		this.callback = callback;
		// "Index" selects category parsing and any other name selects sticker parsing. An empty
		// list, which is what a null, empty or oversized download parses to, produces no callback.
		if (requestName.equalsIgnoreCase("Index")) {
			Log.e("devuser", "readJson-----Category-->");
			ArrayList categories = parseCategories(result);
			if (categories != null && categories.size() > 0)
				callback.onCategoriesLoaded(categories);
		} else {
			Log.e("devuser", "readJson-----SubCategory-->");
			ArrayList stickers = parseStickers(result);
			if (stickers != null && stickers.size() > 0)
				callback.onSubcategoriesLoaded(requestName, stickers);
		}
	}

	public void loadFromUrl(Context context, StickerCallback callback, String name, String url) {
		downloadTask = new JsonDownloadTask(this, context, callback);
		// Set before execute so parseAndDeliver, which runs after the download, sees this
		// request's name.
		requestName = name;
		downloadTask.execute(new String[] { url });
	}
}
