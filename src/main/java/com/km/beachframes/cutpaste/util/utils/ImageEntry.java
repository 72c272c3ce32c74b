/*
 * Plain holder pairing an image path with a timestamp. The timestamp is a boxed Long, so
 * getTimestamp returns null until setTimestamp is called.
 */
package com.km.beachframes.cutpaste.util.utils;

public class ImageEntry {
	private Long timestamp;
	private String path;
	public Long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public void setPath(String path) {
		this.path=path;
	}
	public String getPath() {
		return path;
	}

}
