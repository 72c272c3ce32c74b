/*
 * Handles taps on the color grid. The first cell opens the custom color picker; any other cell
 * applies the colorHexes entry at that position to the preview.
 */
package com.km.beachframes.text;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

class ColorItemClickListener implements AdapterView.OnItemClickListener {
    final TextArtActivity_New activity;

    ColorItemClickListener(TextArtActivity_New textArtActivity) {
        activity = textArtActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (position == 0) {

            activity.openColorPicker();
        }
        else {
            activity.textColor = Color.parseColor(activity.colorHexes[position]);
            // The shader is cleared first, because a texture shader on the paint would draw in
            // place of the plain color. This color is kept only in textColor and is not saved the
            // way a picked color is.
            TextArtActivity_New.previewText.getPaint().setShader(null);
            TextArtActivity_New.previewText.setTextColor(activity.textColor);
            TextArtActivity_New.previewText.invalidate();
        }

    }
}
