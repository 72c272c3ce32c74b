/*
 * Caches a grid row's label and thumbnail views, so ImageGridAdapter looks them up only once per
 * row.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	TextView label;
	ImageView thumbnail;
}
