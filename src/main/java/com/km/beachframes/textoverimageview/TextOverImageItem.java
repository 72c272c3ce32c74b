/*
 * Extends BitmapSticker with flags that the editors set. Of these, movable decides whether
 * TextOverImageView lets a gesture move the item, and borderVisible decides whether the border is
 * drawn.
 */
package com.km.beachframes.textoverimageview;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.km.beachframes.sticker.BitmapSticker;

/**
 * A picture placed on an editor (a photo, a sticker, a cut piece or text art), with the flags that
 * the editors set on it. Only movable items follow the fingers.
 */
public class TextOverImageItem extends BitmapSticker {

	private String imagePath;
	private boolean selected, borderVisible;
	/**
	 * New items start movable and editable; the other flags start false.
	 */
	private boolean movable = true, editable = true;

	public TextOverImageItem(Bitmap bitmap, Resources res) {
		super(bitmap, res);
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setMovable(boolean movable) {
		this.movable = movable;
	}

	public boolean isMovable() {
		return movable;
	}

	public void setBorderVisible(boolean borderVisible) {
		this.borderVisible = borderVisible;
	}

	/** BitmapSticker draws the border when this is true. */
	@Override
	public boolean getBordered() {
		return borderVisible;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}
}
