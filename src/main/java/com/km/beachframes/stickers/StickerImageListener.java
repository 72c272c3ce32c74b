/*
 * Image-loading callback that StickerAdapter passes to displayImage for each row. On completion it
 * only defers to the base SimpleImageLoadingListener, so the loaded bitmap gets no extra handling
 * here.
 */
package com.km.beachframes.stickers;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class StickerImageListener extends SimpleImageLoadingListener {
    
    final StickerAdapter adapter;

    StickerImageListener(StickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
    }

}
