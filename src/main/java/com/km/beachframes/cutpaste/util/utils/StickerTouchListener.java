/*
 * Every touch event delivered here starts StickerCategoryActivity for a result with request code
 * 1001. Returning false leaves the event unconsumed, so the view's other handling still runs.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.km.beachframes.stickers.StickerCategoryActivity;

class StickerTouchListener implements View.OnTouchListener {
    final StickerActivity activity;

    StickerTouchListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        Intent i = new Intent(activity, StickerCategoryActivity.class);
        activity.startActivityForResult(i, 1001);
        return false;
    }
}
