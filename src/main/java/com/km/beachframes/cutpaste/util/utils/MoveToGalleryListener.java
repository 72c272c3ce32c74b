/*
 * Dialog button handler that moves the screen's image into the gallery directory under the same
 * file name. It then asks the media scanner to index the moved file and closes the screen.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

class MoveToGalleryListener implements DialogInterface.OnClickListener {
    final AdvancedImageDisplayScreen activity;

    MoveToGalleryListener(AdvancedImageDisplayScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File sourceFile = new File(activity.imagePath);
        File galleryFile = new File(activity.getGalleryDir(), sourceFile.getName());
        // renameTo may fail, for example across filesystems. When it returns false, no scan or
        // toast happens, but finish below still runs.
        if (sourceFile.renameTo(galleryFile)) {
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(galleryFile);
            mediaScanIntent.setData(contentUri);
            activity.sendBroadcast(mediaScanIntent);
            Toast.makeText(
                    activity,
                    "Your Photo moved to Gallery. You can view it in your Camera Gallery in few minutes.",
                    Toast.LENGTH_SHORT).show();
        }
        activity.finish();
    }
}
