/*
 * Pairs a text art item with the path of the picture it was made from; both are fixed when the
 * record is built.
 */
package com.km.beachframes.sticker;

/**
 * A text art item placed on a frame editor, with the picture file it was made from. The editors
 * keep one per text item, so that a long-pressed text item is told from a photo or a sticker.
 */
public class OverlayRecord {

	public final Object item;
	public final String path;

	public OverlayRecord(Object item, String path) {
		this.item = item;
		this.path = path;
	}
}
