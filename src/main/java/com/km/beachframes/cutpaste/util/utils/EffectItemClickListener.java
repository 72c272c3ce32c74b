/*
 * Click listener that reports the id of the view it was built with, which EffectListBuilder sets
 * to the item's thumbnail resource id.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.view.View;

class EffectItemClickListener implements View.OnClickListener {

    private final IntValueListener listener;
    private final View view;

    EffectItemClickListener(IntValueListener listener, View view) {
        this.listener = listener;
        this.view = view;

    }

    @Override
    public void onClick(View v) {
        listener.onValue(view.getId());
    }
}
