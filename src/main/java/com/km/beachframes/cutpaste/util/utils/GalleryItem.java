package com.km.beachframes.cutpaste.util.utils;

/**
 * One grid entry: the date label shown under the picture and the picture's file path.
 */
public class GalleryItem {
	private String date;
	private String path;

	public GalleryItem(String date, String path) {
		this.date = date;
		this.path = path;
	}

	public String getDate() {
		return date;
	}

	public String getPath() {
		return path;
	}
}
