/*
 * Caches one grid cell's title and thumbnail views so recycled cells skip the lookups.
 */
package com.km.beachframes.flickr;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
  TextView title;
  ImageView thumbnail;
}
