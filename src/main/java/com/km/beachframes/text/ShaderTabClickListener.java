/*
 * Makes tabLayout visible and hides the color grid and font list. The shader tab gets white text
 * and the tab_selected background, the other two turn grey, and the soft keyboard is hidden. Which
 * texture set is loaded is left unchanged here; the candy, hot metal and text tabs decide that.
 */
package com.km.beachframes.text;

import android.graphics.Color;
import android.view.View;

import com.km.beachframesjgzxoooztijl.R;

class ShaderTabClickListener implements View.OnClickListener {
    final TextArtActivity_New activity;

    ShaderTabClickListener(TextArtActivity_New textArtActivity) {
        activity = textArtActivity;
    }

    @Override
    public void onClick(View v) {
        activity.colorGrid.setVisibility(View.GONE);
        activity.fontList.setVisibility(View.GONE);
        activity.tabLayout.setVisibility(View.VISIBLE);
        activity.fontsTab.setTextColor(Color.GRAY);
        activity.shaderTab.setTextColor(Color.WHITE);
        activity.colorTab.setTextColor(Color.GRAY);
        activity.colorTab.setBackgroundResource(R.drawable.bg_tab);
        activity.fontsTab.setBackgroundResource(R.drawable.bg_tab);
        activity.shaderTab.setBackgroundResource(R.drawable.tab_selected);
        activity.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
