package com.km.beachframes.cutpaste.util.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Decodes image files sampled down toward a target width and height.
 */
public class BitmapLoader {

    private Context context;
    private File storageDir;
    private int width;
    private int height;

    public BitmapLoader(Context context, int width, int height) {
        this.width = width;
        this.height = height;
        this.context = context;
        // Falls back to the app cache directory when external storage is not mounted.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            storageDir = new File(Environment.getExternalStorageDirectory(),
                    "photoapp");
        } else {
            storageDir = context.getCacheDir();
        }

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
    }

    /**
     * Returns a decode divisor of at least 1. Example: 4000x3000 to 200x200 gives
     * round(3000/200)=15; 12,000,000/225 = 53,333, within the 80,000 cap, so 15 stays.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            if (width > height) {
                // Divides by the shorter side, so the decoded image still covers the requested
                // size on both sides.
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }

            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down
            // further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Raises the divisor until the decoded pixel count is at most twice the requested
            // area.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight,
                                     boolean useFilter) {
        try {
            // On OutOfMemoryError the unscaled input is returned.
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight,
                    useFilter);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();

        }
        return bitmap;
    }

    public static Bitmap decodeSampledFile(File file, int reqWidth,
                                           int reqHeight) {
        Bitmap bitmap = null;
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(file)) {
            // A missing file leaves outWidth and outHeight at 0, so the divisor stays 1 and the
            // second decode also fails, returning null.
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
        }

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // A 16 KB scratch buffer for the decoder.
        options.inTempStorage = new byte[16 * 1024];
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        try (FileInputStream in = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
        }
        return bitmap;
    }

    /** The picture file at path sampled down toward width x height; null when it cannot be read. */
    public static Bitmap loadBitmap(Context context, String path, int width, int height) {
        return decodeSampledFile(new File(path), width, height);
    }

    public Bitmap loadBitmap(String path, boolean isOriginal) {
        File file = new File(path);
        Bitmap result = null;
        // A missing file returns null without decoding.
        if (file.exists()) {
            try {
                result = decodeSampledFile(file, width, height);
                // With isOriginal false the sampled bitmap is stretched to exactly width x height,
                // ignoring the aspect ratio.
                if (!isOriginal) {
                    result = scaleBitmap(result, width, height, true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Shows the picture at path in imageView, keeping its aspect ratio. A picture decoded once is
     * kept in bitmapCache, under its path and modification time, until release.
     */
    public void loadImage(String path, ImageView imageView) {
        String key = path + new File(path).lastModified();
        Bitmap bitmap = (Bitmap) bitmapCache.get(key);
        if (bitmap == null) {
            bitmap = loadBitmap(path, true);
            if (bitmap != null) {
                bitmapCache.put(key, bitmap);
            }
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Empties the cache. The bitmaps are not recycled, as image views may still show them.
     */
    public void release() {
        bitmapCache.clear();
    }


    public static HashMap bitmapCache = new HashMap();
}
