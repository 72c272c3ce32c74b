/*
 * Every touch event delivered here starts TextArtActivity_New for a result with request code 1100.
 * It passes that no list item is selected, along with the activity's current selectedTextureResId.
 * Returning false leaves the event unconsumed.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.km.beachframes.text.TextArtActivity_New;

class TextArtTouchListener implements View.OnTouchListener {
    final StickerActivity activity;

    TextArtTouchListener(StickerActivity activity) {
        this.activity = activity;

    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {

        Intent i = new Intent(activity,
                TextArtActivity_New.class);
        i.putExtra("IS_LIST_ITEM_SELECTED", false);
        i.putExtra("selectedTextureResId", activity.selectedTextureResId);

        activity.startActivityForResult(i, 1100);
        return false;

    }
}
