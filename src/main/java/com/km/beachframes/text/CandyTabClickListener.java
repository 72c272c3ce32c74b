/*
 * Switches the shader grid to the first texture set (candy) when its tab is tapped. It marks candy
 * as the only selected tab, restyles all three tab labels, then reloads shaderIds and rebuilds the
 * grid.
 */
package com.km.beachframes.text;

import android.view.View;

import com.km.beachframesjgzxoooztijl.R;

class CandyTabClickListener implements View.OnClickListener {
    final TextArtActivity_New activity;

    CandyTabClickListener(TextArtActivity_New textArtActivity) {
        activity = textArtActivity;
    }

    @Override
    public void onClick(View v) {
        // A tap on the tab that is already selected does nothing, so the same textures are not
        // reloaded.
        if (!activity.candySelected) {
            activity.candySelected = true;
            activity.hotMetalSelected = false;
            activity.textSelected = false;

            activity.candyTabView.setBackgroundResource(R.drawable.tab_selectbackground_selected);
            activity.candyTabView.setTextColor(activity.getResources().getColor(R.color.black));
            activity.hotMetalTabView.setTextColor(activity.getResources().getColor(R.color.white));
            activity.textTabView.setTextColor(activity.getResources().getColor(R.color.white));

            activity.hotMetalTabView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            activity.textTabView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));

            // loadShaderIds must run before setupShaderGrid, because the new adapter is built from
            // the shaderIds list that loadShaderIds replaces.
            activity.loadShaderIds(1);
            activity.setupShaderGrid();

        }
    }
}
