/*
 * Selects how BitmapScaler maps a source into a container: CROP fills the container, while FIT
 * keeps the whole image.
 */
package com.km.beachframes.sticker;

public enum ScaleType {

	CROP, FIT;
}
