/*
 * Saves a rendered frame image from an EditLandscapeScreen in the background. The save dialog is
 * shown first, and the bitmap is rendered and saved off the UI thread. Afterwards the dialog is
 * dismissed, a result toast is shown, an ad is offered on success, and the bitmap is recycled.
 */
package com.km.beachframes;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dexati.adclient.AdManager;

/** Class used to save created frames in the form of images.*/
public class FrameSaveTask extends AsyncTask<Void, Void, Void> {
    final EditLandscapeScreen screen;
    Bitmap bitmap;
    /**
     * Written in the background step and read in onSaved on the UI thread. It stays false unless
     * saveBitmap reports success.
     */
    boolean saved = false;
    public FrameSaveTask(EditLandscapeScreen screen, Bitmap bitmap) {
        this.screen = screen;
        this.bitmap = bitmap;
    }

    protected Void saveFrame(Void... params) {
        // A bitmap that is already recycled is skipped, which leaves saved false so the failure
        // toast appears.
        if(!bitmap.isRecycled())
        {
            bitmap = screen.renderBitmap(bitmap);
           saved = screen.saveBitmap(bitmap);

        }
        return null;
    }

    protected void onSaved(Void result) {
        screen.saveDialog.dismiss();
        if (saved) {
            Toast.makeText(screen, "Beach Frame saved successfully to Gallery.", Toast.LENGTH_LONG).show();
            if (AdManager.isAdAvailable(screen.getApplication())) {
        		AdManager.showAd();
        	}
        } else{
            Toast.makeText(screen, "Unable to save Frame. Please Check Disk Space.", Toast.LENGTH_LONG).show();
        }
        // The field now holds renderBitmap's result if rendering ran, or otherwise the bitmap
        // passed in. Whichever it is gets recycled, and the field is cleared.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveFrame(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onSaved(result);
    }
    @Override
    protected void onPreExecute() {
        screen.saveDialog.show();
    }
}
