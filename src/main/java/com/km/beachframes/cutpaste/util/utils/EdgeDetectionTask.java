package com.km.beachframes.cutpaste.util.utils;

import android.graphics.Path;
import android.os.AsyncTask;
import android.widget.Toast;

import com.km.beachframes.stickers.ProgressHelper;
import com.km.edgedetection.EdgeDetector;

class EdgeDetectionTask extends AsyncTask<Void, Void, Void> {
  final CutActivity activity;

  EdgeDetectionTask(CutActivity cutactivity) {
    activity = cutactivity;
  }

  protected Void detectEdges(Void avoid[])
  {
    try {
      // Cuts the view-sized image along the edge path within the clipping rect, storing the result
      // in cutBitmap.
      Path path = activity.cutView.getEdgePath();
      activity.cutBitmap = EdgeDetector.cutAlongPath(activity.cutView
          .getViewSizeImage(), path, activity.cutView
          .getClippingRect());
    }
    catch (Exception e)
    {
      // On failure cutBitmap keeps its previous value.
      e.printStackTrace();
      e.printStackTrace();
    }
    return null;
  }

  protected void onEdgesDetected(Void void1) {
    if (activity.cutBitmap != null) {

      activity.saveResults();
    }
    else
    {
      // The cut failed: the progress helper goes and the user is told, and the screen stays.
      activity.progressHelper.dismiss();
      Toast.makeText(activity, "Unable to cut the Photo. Please try again.", Toast.LENGTH_LONG).show();
    }
    super.onPostExecute(void1);
  }

  @Override
  protected Void doInBackground(Void avoid[])
  {
    return detectEdges(avoid);
  }

  @Override
  protected void onPostExecute(Void obj)
  {
    onEdgesDetected(obj);
  }

  @Override
  protected void onPreExecute() {
    // Each run replaces the activity's progress helper.
    activity.progressHelper = new ProgressHelper(activity);
    super.onPreExecute();
  }

}
