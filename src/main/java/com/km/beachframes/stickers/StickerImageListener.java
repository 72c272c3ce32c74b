package com.km.beachframes.stickers;

import android.graphics.Bitmap;
import android.view.View;

class StickerImageListener extends com.a.a.b.f.c {
    
    final StickerAdapter adapter;

    StickerImageListener(StickerAdapter photoAdapter) {
        adapter = photoAdapter;
    }

    /**
     * Passes all three arguments to the superclass unchanged and adds nothing of its own.
     */
    @Override
    public void a(String arg0, View arg1, Bitmap arg2) {
        super.a(arg0, arg1, arg2);
    }

}
