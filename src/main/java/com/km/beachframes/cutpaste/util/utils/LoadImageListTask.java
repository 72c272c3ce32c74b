/*
 * Lists the files in StoragePaths.cutDirectory off the UI thread and wraps each as an ImageEntry
 * with its absolute path and modification time. The list is sorted newest first and handed to the
 * activity's displayImages. A non-cancelable spinner covers the load and is dismissed once the
 * list has been passed on.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

class LoadImageListTask extends AsyncTask<String, Void, ArrayList> {
    final StickerActivity activity;
    ProgressDialog progressDialog;

    LoadImageListTask(final StickerActivity activity) {
        this.activity = activity;
    }

    protected ArrayList loadImageFiles(String... params) {
        ArrayList imageEntries = new ArrayList();
        File directory = new File(StoragePaths.cutDirectory);
        File[] files;
        // A missing directory yields an empty list, and that list is still passed to
        // displayImages.
        if (directory.exists()) {

            files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                // Subdirectories and other entries that are not regular files are skipped.
                if (!files[i].isFile())
                    continue;
                ImageEntry entry = new ImageEntry();
                entry.setTimestamp(files[i].lastModified());
                entry.setPath(files[i].getAbsolutePath());
                imageEntries.add(entry);
            }

        }
        // ModifiedDateComparator orders by timestamp descending, so the most recently modified cut
        // comes first.
        Collections.sort(imageEntries, new ModifiedDateComparator());
        return imageEntries;
    }

    protected void showImageList(ArrayList result) {
        if (result != null) {
            activity.displayImages(result);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onPostExecute(result);
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return loadImageFiles(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showImageList(result);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading images...");
        progressDialog.show();
    }
}
