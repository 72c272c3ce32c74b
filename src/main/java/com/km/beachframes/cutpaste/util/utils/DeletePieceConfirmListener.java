/*
 * Yes-button handler of the delete dialog on AdvancedImageDisplayScreen. It removes the shown
 * piece's file along with its cropped and original siblings, then closes the screen.
 */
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
    public void onClick(DialogInterface dialog, int which) {
        // Deletes the image itself first, then its sibling files that share the same base name.
        File file = new File(activity.imagePath);
        boolean deleted = file.delete();
        String baseName = file.getName();
        // The name must contain a dot; everything from the last dot on is dropped.
        baseName = baseName.substring(0, baseName.lastIndexOf("."));
        // replace strips every occurrence of the suffix, not only a trailing one.
        baseName = baseName.replace(StoragePaths.trimmedSuffix, "");
        // For example, "photo_trimmed.png" gives the base "photo", so the siblings are
        // "photo_cropped.png" and "photo_original.png" in StoragePaths.advanceCutDirectory.
        File croppedFile = new File(StoragePaths.advanceCutDirectory + File.separatorChar + baseName + StoragePaths.croppedSuffix + ".png");
        file = new File(StoragePaths.advanceCutDirectory + File.separatorChar + baseName
                + StoragePaths.originalSuffix + ".png");
        if (croppedFile.exists()) {
            croppedFile.delete();
        }
        if (file.exists()) {
            file.delete();
        }
        // Only the main file's deletion is reported; the siblings are removed silently.
        if (deleted)
            Toast.makeText(activity, "Previously Cut Photo Deleted", Toast.LENGTH_SHORT).show();
        // The screen closes whether or not any file was removed.
        activity.finish();
    }
}
