/*
 * Runs one Flickr text search off the main thread for a FlickrActivity. onPreExecute shows a
 * progress dialog, the background step fetches the REST reply for the activity's searchText and
 * keeps the parsed JSONObject in response, and onPostExecute hands over to onSearchResults. That
 * method dismisses the dialog, parses the photo array, refreshes the grid and attaches the click
 * listener that downloads a chosen photo. A network or JSON failure in the background leaves
 * response null, so the grid keeps its previous contents.
 */
package com.km.beachframes.flickr;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.dexati.adclient.AdManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.beachframes.ApplicationController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlickrSearchTask extends AsyncTask<Void, Void, Void>
{
  final FlickrActivity activity;
  /**
   * Set only by the background step and read in onSearchResults; it stays null when the request or
   * the parse fails.
   */
  JSONObject response;
  ProgressDialog progressDialog;

  public FlickrSearchTask(FlickrActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected Void doInBackground(Void[] params)
  {
    return searchFlickr(params);
  }

  @Override
  protected void onPostExecute(Void result)
  {
    onSearchResults(result);
  }

  /**
   * Reads the whole reply line by line into one string, dropping line breaks, then parses it as
   * JSON. The query is URL-encoded so that spaces and symbols fit in the text parameter. It
   * returns null every time; the result travels through the response field instead.
   */
  protected Void searchFlickr(Void[] params)
  {
    try
    {
      URL url = new URL("https://api.flickr.com/services/rest/?method=flickr.photos.search&api_key=YOUR_FLICKR_API_KEY&text=" + URLEncoder.encode(this.activity.searchText) + "&safe_search=1&format=json&nojsoncallback=1&license=4%2C5%2C8");
      URLConnection connection = url.openConnection();
      StringBuilder builder = new StringBuilder();
      BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
      while (true)
      {
        String line = reader.readLine();
        if (line == null)
          break;
        builder.append(line);
      }
      reader.close();
      System.out.println("Builder string => " + builder.toString());
      this.response = new JSONObject(builder.toString());
    }
    catch (Exception e)
    {
      Log.v("KM", "Error parsing data doInBackground ", e);
    }
    return null;
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    // The dialog is kept in a field so onSearchResults can dismiss it.
    this.progressDialog = ProgressDialog.show(this.activity, "", "Searching  for Public Images ..");
  }

  protected void onSearchResults(Void result)
  {
    super.onPostExecute(result);
    // The dialog is dismissed before parsing, so it closes even when parsing fails below.
    if (this.progressDialog.isShowing())
      this.progressDialog.dismiss();
    try
    {
      if (this.response != null)
      {
        // Expects a top-level photos object holding a photo array; a missing key throws, is only
        // logged, and leaves the grid untouched.
        JSONArray photos = this.response.getJSONObject("photos").getJSONArray("photo");
        ArrayList found = this.activity.parsePhotos(photos);
        // parsePhotos gives null when a photo lacks a field: the grid stays as it was here too.
        if (found == null)
          return;
        this.activity.results = found;
        this.activity.showPhotos(this.activity.results);
        Tracker t = ((ApplicationController)this.activity.getApplication()).getTracker();
        // Reports the query as the event action and the number of photos found as its value.
        t.send(new HitBuilders.EventBuilder().setCategory("Search").setAction(this.activity.searchText).setValue(this.activity.results.size()).build());
        // The listener is attached after results are stored, because it looks photos up by
        // position in activity.results.
        this.activity.gridView.setOnItemClickListener(new PhotoItemClickListener(this));
        this.activity.gridView.setVisibility(View.VISIBLE);
        this.activity.emptyText.setVisibility(View.GONE);
        if (AdManager.isAdReady(this.activity.getApplication()))
          AdManager.showAd();
      }
    }
    catch (JSONException e)
    {
      Log.v("KM", "Error parsing data. onPostExecute ", e);
    }
  }
}
