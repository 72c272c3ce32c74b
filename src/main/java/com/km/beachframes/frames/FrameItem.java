/*
 * Holds one frame: its picture URI, its reference width and height, its hole spots (points) and
 * the hole bounding rectangles (rects). The setters store the given lists as they are, so later
 * in-place changes to the spots, such as the scaling done by composeFrame, show through the item.
 */
package com.km.beachframes.frames;

import java.util.List;

public class FrameItem {

	private int height;
	private String imageUri;
	private List rects;
	private List points;
	private int width;

	public String getImageUri() {
		return imageUri;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public void setRects(List rects) {
		this.rects = rects;
	}

	public List getRects() {
		return rects;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setPoints(List holeSpots) {
		this.points = holeSpots;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public List getPoints() {
		return points;
	}
}
