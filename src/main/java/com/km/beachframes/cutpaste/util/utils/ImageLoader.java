/*
 * Keeps bitmaps in a MemoryCache keyed by path. Its public methods pass straight through to that
 * cache to clear it, or to drop, store or look up one entry.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.km.beachframes.flickr.MemoryCache;
import com.km.beachframes.flickr.PhotoCache;
import com.km.beachframesjgzxoooztijl.R;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    MemoryCache memoryCache = new MemoryCache();
    /**
     * Synchronized wrapper around a WeakHashMap, so an entry can vanish once its key is no longer
     * strongly reachable.
     */
    private Map weakCache = Collections
            .synchronizedMap(new WeakHashMap());
    /**
     * The no-argument Handler binds to the constructing thread's Looper. An ImageLoader must
     * therefore be built on a thread that has one, such as the UI thread.
     */
    Handler handler = new Handler();
    PhotoCache diskCache;
    ExecutorService executor;
    final int placeholderResId = R.drawable.ic_launcher;

    /**
     * Each instance makes its own PhotoCache and a fixed pool of five threads.
     */
    public ImageLoader(Context context) {
        diskCache = new PhotoCache(context);
        executor = Executors.newFixedThreadPool(5);
    }

    public void clearCache() {
        memoryCache.clear();

    }

    public void removeCache(String path) {
        memoryCache.remove(path);
    }

    public void putCache(String path, Bitmap bm) {
        memoryCache.put(path, bm);
    }

    public Bitmap getBitmap(String path) {
        return memoryCache.get(path);

    }

}
