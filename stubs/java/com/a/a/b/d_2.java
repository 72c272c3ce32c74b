/*
 * Stand-in for the image loader's display options, built by e_2; it holds Universal Image
 * Loader's own options.
 */
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {

	final DisplayImageOptions options;

	d_2(DisplayImageOptions options) {
		this.options = options;
	}
}
