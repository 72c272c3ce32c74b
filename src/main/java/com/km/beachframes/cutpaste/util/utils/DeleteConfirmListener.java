/*
 * Runs when the delete dialog's positive button is tapped. It deletes the file at the screen's
 * imagePath, shows a toast only if the delete succeeded, and closes the screen in either case.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

//Confirmation Dialog Listener
class DeleteConfirmListener implements DialogInterface.OnClickListener {
     private final ImageDisplayScreen screen;

    DeleteConfirmListener(ImageDisplayScreen screen) {
    	this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(screen.imagePath);
        boolean deleted = file.delete();
        if (deleted) {
            Toast.makeText(screen, "Creation deleted.", Toast.LENGTH_SHORT).show();
        }
        screen.finish();

    }
}
