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

	public static ArrayList parseCategories(String categoryResponse) {
		ArrayList categories = new ArrayList();
		try {

			JSONObject obj = new JSONObject(categoryResponse);
			if (obj.has("base")) {
				JSONArray categoryList = obj.getJSONArray("categories");
				for (int i = 0; i < categoryList.length(); i++) {
					JSONObject category = categoryList.getJSONObject(i);
					StickerCategory cat = new StickerCategory();
					if (category.has("icon"))
						cat.setIcon(category.getString("icon"));
					if (category.has("name"))
						cat.setName(category.getString("name"));
					if (category.has("url"))
						cat.setUrl(category.getString("url"));
					cat.setBase(obj.getString("base"));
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

			JSONObject obj = new JSONObject(stickersObjectBody);
			if (obj.has("base")) {
				JSONArray itemsList = obj.getJSONArray("stickers");
				for (int i = 0; i < itemsList.length(); i++) {
					JSONObject stickers_single = itemsList.getJSONObject(i);
					StickerItem items = new StickerItem();
					if (stickers_single.has("url"))
						items.setImageUrl(obj.getString("base") + stickers_single.getString("url"));
					stickersList.add(items);
				}
			}
		} catch (Exception e) {
			Log.e("test", "Exception" + e);
		}
		return stickersList;
	}

	public void parseAndDeliver(Context context, StickerCallback callback, String result) {
		this.callback = callback;
		if (requestName.equalsIgnoreCase("Index")) {
			Log.e("devuser", "readJson-----Category-->");
			ArrayList categories = parseCategories(result);
			if (categories != null && categories.size() > 0)
				callback.onCategoriesLoaded(categories);
		} else {
			Log.e("devuser", "readJson-----SubCategory-->");
			ArrayList subcategories = parseStickers(result);
			if (subcategories != null && subcategories.size() > 0)
				callback.onSubcategoriesLoaded(requestName, subcategories);
		}
	}

	public void loadFromUrl(Context context, StickerCallback callaback, String name, String url) {
		downloadTask = new JsonDownloadTask(this, context, callaback);
		requestName = name;
		downloadTask.execute(new String[] { url });
	}
}
