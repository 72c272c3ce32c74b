/*
 * Records each toggle's new state in the adapter's checkedStates, under the position that getView
 * stored as the button's tag.
 */
package com.km.beachframes.stickers;

import android.widget.CompoundButton;

class StickerCheckListener implements CompoundButton.OnCheckedChangeListener {

    final StickerAdapter adapter;

    StickerCheckListener(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.checkedStates.put((Integer) buttonView.getTag(), isChecked);
    }

}
