/*
 * Cuts the photo in CutActivity along the traced path, off the UI thread. onPreExecute creates a
 * fresh progress helper. doInBackground passes the cut view's image, edge path and clipping rect
 * to EdgeDetector.cutAlongPath and stores the result in activity.cutBitmap. onPostExecute then
 * either saves the results or reports the failure, depending on whether cutBitmap is null.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Path;
import android.os.AsyncTask;
import android.widget.Toast;

import com.km.beachframes.stickers.ProgressHelper;
import com.km.edgedetection.EdgeDetector;

class EdgeDetectionTask extends AsyncTask<Void, Void, Void> {
  final CutActivity activity;

  EdgeDetectionTask(CutActivity activity) {
    this.activity = activity;
  }

  protected Void detectEdges(Void params[])
  {
    try {
      Path path = activity.cutView.getEdgePath();
      // Any exception is printed and swallowed before the assignment, so cutBitmap is not set by
      // this run.
      activity.cutBitmap = EdgeDetector.cutAlongPath(activity.cutView
          .getViewSizeImage(), path, activity.cutView
          .getClippingRect());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      e.printStackTrace();
    }
    return null;
  }

  protected void onEdgesDetected(Void result) {
    if (activity.cutBitmap != null) {

      activity.saveResults();
    }
    else
    {
      // The cut failed: the progress helper goes and the user is told, and the screen stays.
      activity.progressHelper.dismiss();
      Toast.makeText(activity, "Unable to cut the Photo. Please try again.", Toast.LENGTH_LONG).show();
    }
    super.onPostExecute(result);
  }

  @Override
  protected Void doInBackground(Void params[])
  {
    return detectEdges(params);
  }

  @Override
  protected void onPostExecute(Void result)
  {
    onEdgesDetected(result);
  }

  @Override
  protected void onPreExecute() {
    // Each run replaces the activity's progress helper.
    activity.progressHelper = new ProgressHelper(activity);
    super.onPreExecute();
  }

}
