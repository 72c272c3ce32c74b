/*
 * Shows the font list and hides the color grid and tabLayout. The fonts tab gets white text and
 * the tab_selected background while the other two turn grey, and the soft keyboard is hidden using
 * the tapped view's window token. This tab styling matches what onCreate sets up at start.
 */
package com.km.beachframes.text;

import android.graphics.Color;
import android.view.View;

import com.km.beachframesjgzxoooztijl.R;

class FontTabClickListener implements View.OnClickListener {
    final TextArtActivity_New activity;

    FontTabClickListener(TextArtActivity_New textArtActivity) {
        activity = textArtActivity;
    }

    @Override
    public void onClick(View v) {
        activity.colorGrid.setVisibility(View.GONE);
        activity.fontList.setVisibility(View.VISIBLE);
        activity.tabLayout.setVisibility(View.GONE);
        activity.fontsTab.setTextColor(Color.WHITE);
        activity.shaderTab.setTextColor(Color.GRAY);
        activity.colorTab.setTextColor(Color.GRAY);
        activity.colorTab.setBackgroundResource(R.drawable.bg_tab);
        activity.fontsTab.setBackgroundResource(R.drawable.tab_selected);
        activity.shaderTab.setBackgroundResource(R.drawable.bg_tab);
        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
