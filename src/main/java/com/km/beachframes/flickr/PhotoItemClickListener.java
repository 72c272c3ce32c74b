/*
 * Starts the download of the tapped grid photo. It shows a non-cancelable dialog stored on the
 * activity, records the photo's page link from its owner and id, and runs a PhotoDownloadTask on
 * the large image URL. The download task later dismisses that same dialog through the activity
 * field.
 */
package com.km.beachframes.flickr;

import android.app.ProgressDialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

class PhotoItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FlickrSearchTask searchTask;

  PhotoItemClickListener(FlickrSearchTask searchTask)
  {
    this.searchTask = searchTask;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.searchTask.activity.progressDialog = new ProgressDialog(this.searchTask.activity);
    this.searchTask.activity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.searchTask.activity.progressDialog.setMessage("Downloading  photo from Flickr.");
    this.searchTask.activity.progressDialog.setCancelable(false);
    this.searchTask.activity.progressDialog.show();
    PhotoDownloadTask downloadTask = new PhotoDownloadTask(this.searchTask.activity);
    this.searchTask.activity.photoPageUrl = "https://www.flickr.com/photos/"
        + ((FlickrPhoto)this.searchTask.activity.results.get(position)).getOwner() + "/"
        + ((FlickrPhoto)this.searchTask.activity.results.get(position)).getId() + "/";
    String[] urls = new String[1];
    urls[0] = ((FlickrPhoto)this.searchTask.activity.results.get(position)).getLargeUrl();
    downloadTask.execute(urls);
  }
}
