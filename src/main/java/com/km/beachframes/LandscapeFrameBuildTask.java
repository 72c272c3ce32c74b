/*
 * Turns the screen's chosen image paths into text-over-image items on the EditLandscapeScreen
 * frame view. The frame dialog is shown before the work and dismissed after it. In the background,
 * each path is decoded with bounds of 300 by 300, wrapped in a selected item without a border, and
 * handed to the UI thread to be added and laid out. A result of 1 means success or no paths, and 0
 * means an exception was thrown. On 0 a toast is shown and the screen finishes; otherwise the view
 * is redrawn and the loading view hidden.
 */
package com.km.beachframes;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.km.beachframes.cutpaste.util.utils.BitmapLoader;
import com.km.beachframes.textoverimageview.TextOverImageItem;

import java.util.concurrent.FutureTask;

class LandscapeFrameBuildTask extends AsyncTask<Void, Void, Integer> {
    final EditLandscapeScreen screen;

    LandscapeFrameBuildTask(EditLandscapeScreen screen) {
        this.screen = screen;
    }

    // Loads the selected images and adds them to the frame view
    protected Integer buildFrames(Void... params) {
        Bitmap picture;
        TextOverImageItem item;

        // A null path list counts as success with nothing added, so onBuilt just reveals the empty
        // frame.
        if (screen.imagePaths == null) {
            return 1;
        }

        try {
            Resources resources = screen.getResources();

            for (int i = 0; i < screen.imagePaths.size(); i++) {
                picture = null;
                if (i < screen.imagePaths.size()) {
                    // The bounds 300 and 300 are passed to the loader for every image, whatever
                    // the size of the frame.
                    picture = BitmapLoader.loadBitmap(screen.getBaseContext(), screen.imagePaths.get(i), 300, 300);
                }
                item = new TextOverImageItem(picture, resources);

                // The item keeps its source path as well as the decoded bitmap.
                item.setImagePath(screen.imagePaths.get(i));

                item.setBorderVisible(false);
                item.setSelected(true);

                final TextOverImageItem added = item;
                // The frame view is drawn on the UI thread, so the item is added there and the
                // items are laid out again after every addition, with no destination rectangle;
                // get() waits for that and hands on its failure.
                FutureTask<Void> addition = new FutureTask<Void>(new Runnable() {
                    public void run() {
                        screen.frameView.addItem(added);
                        screen.frameView.layoutItems(screen.getBaseContext(), null);
                    }
                }, null);
                screen.runOnUiThread(addition);
                // Each addition is awaited before the next path is decoded, so items reach the
                // view in path order.
                addition.get();
            }
        } catch (Exception e)
        {
            // Any failure, including one raised during the UI-thread addition, ends the loop
            // early. Items already added stay on the view even though the screen then finishes.
            Log.v( "ERROR", e.toString() );

            // Unable to Build frame
            return 0;
        }

        return 1;
    }

    protected void onBuilt(Integer result) {
        if (screen.frameDialog != null) {
            screen.frameDialog.dismiss();
        }
        // 0 closes the screen after the toast. Any other result, including the null-list case,
        // shows the built frame.
        if (result == 0) {
            Toast.makeText(screen, "Unable to create Frame", Toast.LENGTH_SHORT).show();
            screen.finish();
        } else {
            screen.frameView.invalidate();
            screen.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return buildFrames(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        onBuilt(result);
    }

    @Override
    protected void onPreExecute() {
        screen.frameDialog.show();
    }
}
