/*
 * Switches the shader grid to the second texture set (hot metal) when its tab is tapped. The three
 * flags on the activity act as a one-of-three choice, so all of them are written together. A tap
 * on the tab that is already selected changes nothing.
 */
package com.km.beachframes.text;

import android.view.View;

import com.km.beachframesjgzxoooztijl.R;

class HotMetalTabClickListener implements View.OnClickListener {
    final TextArtActivity_New activity;

    HotMetalTabClickListener(TextArtActivity_New textArtActivity) {
        activity = textArtActivity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.hotMetalSelected) {
            activity.candySelected = false;
            activity.hotMetalSelected = true;
            activity.textSelected = false;

            activity.hotMetalTabView.setBackgroundResource(R.drawable.tab_selectbackground_selected);
            activity.candyTabView.setTextColor(activity.getResources().getColor(R.color.white));
            activity.hotMetalTabView.setTextColor(activity.getResources().getColor(R.color.black));
            activity.textTabView.setTextColor(activity.getResources().getColor(R.color.white));

            activity.candyTabView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            activity.textTabView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));

            // Reloading shaderIds alone is not enough: setupShaderGrid builds a new ShaderAdapter
            // over the new list and attaches the item click listener again.
            activity.loadShaderIds(2);
            activity.setupShaderGrid();
        }
    }
}
