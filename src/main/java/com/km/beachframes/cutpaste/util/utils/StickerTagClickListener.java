/*
 * On click, hides the sticker list and loads the image whose path is stored in the clicked view's
 * tag. The image is wrapped as a non-editable TextOverImageItem, added to stickerView and centered
 * in the view. An empty or null tag does nothing beyond hiding the list.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.km.beachframes.textoverimageview.TextOverImageItem;

class StickerTagClickListener implements View.OnClickListener {
    final StickerActivity activity;

    StickerTagClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The 200 by 200 size only guides sampling here. loadBitmap is called with isOriginal
        // true, so it skips the final rescale.
        BitmapLoader loader = new BitmapLoader(activity, 200, 200);

        activity.stickerListLayout.setVisibility(View.GONE);
        activity.isStickerListVisible = false;
        String path = (String) v.getTag();
        if (!TextUtils.isEmpty(path)) {
            Bitmap image = loader.loadBitmap(path, true);

            TextOverImageItem item = new TextOverImageItem(image, activity.getResources());
            item.setEditable(false);

            activity.stickerView.addItem(item);

            // These use integer division. For a 720-wide view and a 201-wide image, left is 360 -
            // 100 = 260 and right is 360 + 100 = 460, giving a 200-wide box.
            float left = (activity.stickerView.getWidth() / 2) - (image.getWidth() / 2);
            float top = (activity.stickerView.getHeight() / 2) - (image.getHeight() / 2);
            float right = (activity.stickerView.getWidth() / 2) + (image.getWidth() / 2);
            float bottom = (activity.stickerView.getHeight() / 2) + (image.getHeight() / 2);
            RectF bounds = new RectF(left, top, right, bottom);

            activity.stickerView.layoutItems(activity, bounds);

            activity.stickerView.invalidate();
        }
    }
}
