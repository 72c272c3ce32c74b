/*
 * Stand-in for the image loader's loading listener, called under obfuscated names.
 */
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a {

	/** Loading started. */
	void a(String imageUri, View view);

	/** Loading failed. */
	void a(String imageUri, View view, com.a.a.b.a.b failReason);

	/** The image is loaded and shown. */
	void a(String imageUri, View view, Bitmap loadedImage);

	/** Loading was cancelled. */
	void b(String imageUri, View view);
}
