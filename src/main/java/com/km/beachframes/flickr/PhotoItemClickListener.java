package com.km.beachframes.flickr;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * On a grid tap, shows a non-cancelable dialog, records the photo page for attribution and
 * downloads the large image. PhotoDownloadTask dismisses the dialog.
 */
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
    this.searchTask.activity.progressDialog.requestWindowFeature(1);
    ProgressDialog progressDialog = this.searchTask.activity.progressDialog;
    CharSequence message = "Downloading  photo from Flickr.";
    progressDialog.setMessage(message);
    this.searchTask.activity.progressDialog.setCancelable(false);
    this.searchTask.activity.progressDialog.show();
    PhotoDownloadTask downloadTask = new PhotoDownloadTask(this.searchTask.activity);
    this.searchTask.activity.photoPageUrl = "https://www.flickr.com/photos/"
        + ((FlickrPhoto)this.searchTask.activity.results.get(position)).getOwner() + "/"
        + ((FlickrPhoto)this.searchTask.activity.results.get(position)).getId() + "/";
    String[] urls = new String[1];
    String largeUrl = ((FlickrPhoto)this.searchTask.activity.results.get(position)).getLargeUrl();
    urls[0] = largeUrl;
    // The task reads only the first URL.
    downloadTask.execute(urls);
  }
}
