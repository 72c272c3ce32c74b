/*
 * Shows the color grid and hides the font list and tabLayout. It highlights the color tab and
 * greys the other two, then hides the soft keyboard so it does not cover the grid.
 * FontTabClickListener and ShaderTabClickListener do the same for their own panels, so all three
 * must be changed together when a panel is added.
 */
package com.km.beachframes.text;

import android.graphics.Color;
import android.view.View;

import com.km.beachframesjgzxoooztijl.R;

class ColorTabClickListener implements View.OnClickListener {
    final TextArtActivity_New activity;

    ColorTabClickListener(TextArtActivity_New textArtActivity) {
        activity = textArtActivity;
    }

    @Override
    public void onClick(View v) {
        activity.colorGrid.setVisibility(View.VISIBLE);
        activity.fontList.setVisibility(View.GONE);
        activity.tabLayout.setVisibility(View.GONE);
        activity.fontsTab.setTextColor(Color.GRAY);
        activity.shaderTab.setTextColor(Color.GRAY);
        activity.colorTab.setTextColor(Color.WHITE);
        activity.colorTab.setBackgroundResource(R.drawable.tab_selected);
        activity.fontsTab.setBackgroundResource(R.drawable.bg_tab);
        activity.shaderTab.setBackgroundResource(R.drawable.bg_tab);
        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
