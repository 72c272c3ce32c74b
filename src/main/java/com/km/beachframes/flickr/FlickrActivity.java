/*
 * Runs the Flickr photo search screen. A query typed in the box, entered through the keyboard
 * action or the search button, or a preset beach category sets searchText and, when a network is
 * connected, starts a FlickrSearchTask. That task reads searchText, turns the JSON reply into
 * FlickrPhoto objects with parsePhotos, stores them in results and shows them through showPhotos.
 * The fields are package-visible state that the search and click helpers read and write directly,
 * and the isCollage and isForPaste flags from the launching intent are passed on to the next
 * screen after a photo is picked.
 */
package com.km.beachframes.flickr;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.dexati.adclient.AdManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.beachframes.ApplicationController;
import com.km.beachframesjgzxoooztijl.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlickrActivity extends Activity {
	GridView gridView;
	private PhotoListAdapter adapter;
	boolean isCollage;
	TextView emptyText;
	EditText searchBox;
	/**
	 * FlickrPhoto list from the last successful search; the adapter reads this same list, and grid
	 * click positions index into it.
	 */
	ArrayList results = new ArrayList();
	/**
	 * Query that FlickrSearchTask reads when it builds the request URL, so it must be set before
	 * the task is executed.
	 */
	String searchText = null;
	boolean isForPaste;
	/**
	 * Download dialog created by the grid click and dismissed when the download ends; it is null
	 * until a photo is first clicked.
	 */
	ProgressDialog progressDialog;
	/**
	 * Page link of the photo being downloaded, set on click and passed to the next screen as the
	 * license extra.
	 */
	String photoPageUrl;

	/**
	 * Hides the soft keyboard of the window that currently holds focus in the given activity.
	 */
	public static void hideKeyboard(Activity mActivity) {
		InputMethodManager inputManager = (InputMethodManager) mActivity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
	}

	/**
	 * True only when an active network exists and reports itself connected; every search path
	 * checks this before starting a task.
	 */
	final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	public ArrayList parsePhotos(JSONArray photos) {
		ArrayList images = new ArrayList();
		String farmId;
		String serverId;
		String id;
		String secret;
		String owner;
		String thumbUrl;
		String largeUrl;
		try {

			int length = photos.length();
			for (int i = 0; i < length; i++) {
				JSONObject photo = photos.getJSONObject(i);

				// Extracting the required flickr data
				farmId = photo.getString("farm");
				serverId = photo.getString("server");
				id = photo.getString("id");
				secret = photo.getString("secret");
				owner = photo.getString("owner");

				thumbUrl = "https://farm" + farmId + ".staticflickr.com/" + serverId + "/" + id
						+ "_" + secret + "_q.jpg";

				largeUrl = "https://farm" + farmId + ".staticflickr.com/" + serverId + "/" + id
						+ "_" + secret + "_c.jpg";

				FlickrPhoto flickrPhoto = new FlickrPhoto(photo.getString("title"), thumbUrl,
						largeUrl);
				flickrPhoto.setId(id);
				flickrPhoto.setOwner(owner);

				images.add(flickrPhoto);

			}
		} catch (JSONException e) {
			Log.v("KM", "Error with Photo Parse ", e);
			images = null;
		}

		return images;
	}

	/**
	 * Replaces the grid adapter, so each search shows a fresh list instead of adding to the old
	 * one.
	 */
	public void showPhotos(ArrayList images) {
		adapter = new PhotoListAdapter(this, R.layout.flickrrow, images);
		gridView.setAdapter(adapter);
	}

	/**
	 * Handles clicks wired from the layout: the category header toggles the category panel, and
	 * each beach entry runs a fixed query and closes the panel.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_popular_category:
			if (findViewById(R.id.layout_categories).getVisibility() == View.VISIBLE)
				findViewById(R.id.layout_categories).setVisibility(View.GONE);
			else
				findViewById(R.id.layout_categories).setVisibility(View.VISIBLE);
			break;
		case R.id.beach1:
			searchPerform("Sunset Beach");
			findViewById(R.id.layout_categories).setVisibility(View.GONE);
			break;
		case R.id.beach2:
			searchPerform("Tropical Beach");
			findViewById(R.id.layout_categories).setVisibility(View.GONE);
			break;
		case R.id.beach3:
			searchPerform("Wallpaper Beach");
			findViewById(R.id.layout_categories).setVisibility(View.GONE);
			break;
		case R.id.beach4:
			searchPerform("Night Beach");
			findViewById(R.id.layout_categories).setVisibility(View.GONE);
			break;
		case R.id.beach5:
			searchPerform("Maya Bay Beach");
			findViewById(R.id.layout_categories).setVisibility(View.GONE);
			break;
		case R.id.beach6:
			searchPerform("Waikiki Beach");
			findViewById(R.id.layout_categories).setVisibility(View.GONE);
			break;
		case R.id.beach7:
			searchPerform("Surfer Paradise Beach");
			findViewById(R.id.layout_categories).setVisibility(View.GONE);
			break;
		case R.id.beach8:
			searchPerform("Miami Beach");
			findViewById(R.id.layout_categories).setVisibility(View.GONE);
			break;
		case R.id.beach9:
			searchPerform("Goa Beach");
			findViewById(R.id.layout_categories).setVisibility(View.GONE);
			break;

		}

	}

	/**
	 * Binds the grid, the warning text and the search box, reads the two mode flags from the
	 * launching intent, attaches the keyboard search listener, reports a screen view and shows an
	 * ad if one is ready.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flickrgrid);
		gridView = (GridView) findViewById(R.id.gridView);
		emptyText = (TextView) findViewById(R.id.textWarn);

		searchBox = (EditText) findViewById(R.id.txtViewSearch);

		Intent callingIntent = getIntent();
		isCollage = callingIntent.getBooleanExtra("isCollage", false);
		isForPaste = callingIntent.getBooleanExtra("isForPaste", false);

		searchBox.setOnEditorActionListener(new SearchEditorListener(this));

		Tracker t = ((ApplicationController) this.getApplication()).getTracker();
		t.setScreenName("FlickrActivity");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		if (AdManager.isAdReady(getApplication())) {
			AdManager.showAd();
		}

	}

	/**
	 * When Back is pressed and an ad is ready, this shows the ad, finishes the screen itself and
	 * consumes the key; otherwise the default back handling applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && AdManager.isAdReady(getApplication())) {
			AdManager.showAd();
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Search-button handler that uses the trimmed box text as the query, so an empty box still
	 * starts a search when online.
	 */
	public void searchPerform(View v) {
		hideKeyboard(this);
		findViewById(R.id.layout_categories).setVisibility(View.GONE);
		searchText = searchBox.getText().toString().trim();
		if (isNetworkAvailable())
			new FlickrSearchTask(this).execute();
		else
			Toast.makeText(this, "Please check internet connection.", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Follows the same flow as the button handler with a given query, used by the category
	 * entries. searchText changes even when there is no connection and only the toast is shown.
	 */
	public void searchPerform(String search) {
		hideKeyboard(this);
		findViewById(R.id.layout_categories).setVisibility(View.GONE);
		this.searchText = search;
		if (isNetworkAvailable())
			new FlickrSearchTask(this).execute();
		else
			Toast.makeText(this, "Please check internet connection.", Toast.LENGTH_SHORT).show();
	}
}
