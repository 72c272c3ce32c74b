/*
 * Picks the current frame for an EditLandscapeScreen and composes the frame bitmap, off the UI
 * thread, at the width and height of the screen's frame canvas. The chosen frame is stored in the
 * static EditLandscapeScreen.currentFrame, which LandscapePictureLoadTask passes on when placing a
 * picture. On success, the UI thread sets the canvas on the frame view, applies the bitmap and
 * redraws. The progress dialog is dismissed either way.
 */
package com.km.beachframes;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.km.beachframes.frames.FrameFactory;
import com.km.beachframes.frames.FrameItem;
import com.km.beachframes.frames.FrameRenderer;

class LandscapeFrameRenderTask extends AsyncTask<Integer, Void, Bitmap> {
    final EditLandscapeScreen screen;
    ProgressDialog progressDialog;

    LandscapeFrameRenderTask(EditLandscapeScreen screen) {
        this.screen = screen;
    }

    protected Bitmap renderFrame(Integer... params) {
        Log.v("test bitmap", screen.frameCanvas.getWidth() + " " + screen.frameCanvas.getHeight());

        // A frame index of -1 means a frame built from frameUri. Any other index selects an
        // entry from frame list 2 for a collage, or from list 1 otherwise.
        if (screen.frameIndex == -1) {
            EditLandscapeScreen.currentFrame = FrameFactory.createFrame(screen,
                    screen.frameCanvas.getWidth(), screen.frameCanvas.getHeight(),
                    screen.frameUri,screen.isCollage);
        } else {
            if (screen.isCollage) {
                // A new list is built on each render and only the entry at frameIndex is kept. An
                // index outside the list throws IndexOutOfBoundsException.
                EditLandscapeScreen.currentFrame = (FrameItem) FrameFactory.buildFrameList(screen, 2).get(screen.frameIndex);
            } else {
                EditLandscapeScreen.currentFrame = (FrameItem) FrameFactory.buildFrameList(screen, 1).get(screen.frameIndex);
            }
        }
        // Composition receives the frame's points and its own width and height, together with the
        // canvas width and height and the screen's frame resource id.
        return FrameRenderer.composeFrame(screen.getBaseContext(), EditLandscapeScreen.currentFrame.getPoints(),
                screen.frameCanvas.getWidth(), screen.frameCanvas.getHeight(), screen.frameResId, EditLandscapeScreen.currentFrame.getWidth(), EditLandscapeScreen.currentFrame.getHeight());
    }

    protected void onRendered(Bitmap result) {
        // A null bitmap leaves the frame view unchanged, but the dialog is still dismissed below.
        if (result != null) {

            screen.frameView.setFrameView(screen.frameCanvas);
            screen.applyFrame(result);

            screen.frameView.invalidate();
        }

        // Anything thrown while dismissing is swallowed, so the callback always reaches its end.
        try {
            progressDialog.dismiss();
        } catch (Throwable t) {}

        super.onPostExecute(result);
    }

    @Override
    protected Bitmap doInBackground(Integer... params) {
        return renderFrame(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        onRendered(result);
    }

    @Override
    protected void onPreExecute() {
        // The dialog cannot be cancelled, so it stays up until onRendered dismisses it.
        progressDialog = new ProgressDialog(screen);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Frame Creating...");
        progressDialog.show();
        super.onPreExecute();
    }
}
