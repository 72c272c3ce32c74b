package com.km.beachframes.cutpaste.util.utils;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeletePieceConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    final AdvancedImageDisplayScreen activity;

    DeletePieceConfirmListener(AdvancedImageDisplayScreen screen) {
        activity = screen;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Deletes the image itself first, then its sibling files that share the same base name.
        File f = new File(activity.imagePath);
        boolean flag = f.delete();
        String f2 = f.getName();
        f2 = f2.substring(0, f2.lastIndexOf("."));
        f2 = f2.replace(StoragePaths.trimmedSuffix, "");
        // For example, "photo_trimmed.png" gives the base "photo", so the siblings are
        // "photo_cropped.png" and "photo_original.png" in StoragePaths.advanceCutDirectory.
        File mediaImage = new File(StoragePaths.advanceCutDirectory + File.separatorChar + f2 + StoragePaths.croppedSuffix + ".png");
        f = new File(StoragePaths.advanceCutDirectory + File.separatorChar + f2
                + StoragePaths.originalSuffix + ".png");
        if (mediaImage.exists()) {
            mediaImage.delete();
        }
        if (f.exists()) {
            f.delete();
        }
        // Only the main file's deletion is reported; the siblings are removed silently.
        if (flag)
            Toast.makeText(activity, "Previously Cut Photo Deleted", 0).show();
        activity.finish();
    }
}
