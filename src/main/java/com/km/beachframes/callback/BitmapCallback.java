/*
 * Single-method hook that a caller implements to receive a loaded bitmap.
 */
package com.km.beachframes.callback;

import android.graphics.Bitmap;

/**
 * Receives the bitmap that a load task has loaded; null when the load failed.
 */
public interface BitmapCallback {
	public void onBitmapReady(Bitmap bitmap);
}
