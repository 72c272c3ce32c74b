/*
 * A static slot, so any class can set or read it; it is null until set.
 */
package com.km.beachframes.cutpaste.holder;

import android.graphics.Bitmap;

/**
 * Holds the base image that the next effect of the edit screen renders from.
 */
public class ImageHolder {
	public static Bitmap bitmap = null;
}
