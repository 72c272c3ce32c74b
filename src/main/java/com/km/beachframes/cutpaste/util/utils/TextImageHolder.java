/*
 * Holds a row's label and thumbnail views. It has the same fields as ItemViewHolder.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.widget.ImageView;
import android.widget.TextView;

class TextImageHolder {
	TextView label;
	ImageView thumbnail;
}
