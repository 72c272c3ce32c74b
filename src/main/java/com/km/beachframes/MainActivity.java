/*
 * Acts as the start screen. It initializes startup preferences and the ad manager, records a
 * screen view, and routes its buttons to the cut-paste, single-frame, collage-frame and wallpaper
 * screens. Single frames and collage frames open the same FrameSelectionScreen and differ only in
 * the isCollage extra. Six promotion handlers each log an analytics event and a screen name, then
 * open a store listing through a market URI whose referrer names this app's package.
 */
package com.km.beachframes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.dexati.adclient.AdManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.beachframes.cutpaste.util.utils.CutPasteFrames;
import com.km.beachframes.lwp.WallpaperMainActivity;
import com.km.beachframesjgzxoooztijl.R;

import app.startup.prefs.StartupPrefs;

/**This class is the landing activity for this application.*/

public class MainActivity extends Activity {

	/** On create state is called initially when creating a activity.
	 * @param savedInstanceState Bundle instance.	*/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Startup preferences are initialized before the layout is inflated.
		StartupPrefs.init(this);
		setContentView(R.layout.activity_main);

		// The ad manager is set up with the application object, the same object the other screens
		// pass to isAdAvailable.
		AdManager.initialize(getApplication());

		// For Google Analytics
		Tracker t = ((ApplicationController)getApplication()).getTracker();
		// Analytics hits take the screen name set on the tracker, so the name is set before the
		// screen view is sent.
		t.setScreenName("MainActivity");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		TextView tv = (TextView) findViewById(R.id.bottom_label);
		// The underline span covers the whole label, from 0 to its length; the final 0 is the span
		// flags value.
		SpannableString content = new SpannableString("About Ads");
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		tv.setText(content);
		// Tapping the label passes this activity to AdInfoClickListener.
		tv.setOnClickListener(new AdInfoClickListener(this));
	}

	/** Button on click event of cut and paste button.
	 * @param view View instance. */

	public void openCutPhoto(View view) {
		Intent intent = new Intent(MainActivity.this, CutPasteFrames.class);
		startActivity(intent);
	}

	/** Button on click event of Single Image Frames button.
	 * @param view View instance.*/


	public void onPhotoFrames(View view) {
		Intent intent = new Intent(this, FrameSelectionScreen.class);
		// FrameSelectionScreen passes this flag on to the editor. When it is false,
		// LandscapeFrameRenderTask takes frames from list 1.
		intent.putExtra("isCollage", false);
		startActivity(intent);
	}
	/** Button on click event of Collage frame button.
	 * @param view  View instance.*/

	public void onPhotoFramesCollage(View view) {
		Intent intent = new Intent(this, FrameSelectionScreen.class);
		// When the flag is true, LandscapeFrameRenderTask takes the frame at the same index from
		// list 2.
		intent.putExtra("isCollage", true); 
		startActivity(intent);
	}

	/** On click Button Event of Wall Paper selectionbutton.
	@param view View instance. */

	public void onWallpaper(View view) {
		// The wallpaper screen is started with no extras.
		startActivity(new Intent().setClass(this, WallpaperMainActivity.class));
	}



	/**
	 * Sends a CrossPromotion event with action and label App1, then a screen view under the name
	 * CrossPromote, before leaving for the store.
	 */
	public void onAd1(View view) {

		Tracker t = ((ApplicationController)getApplication()).getTracker();

		//Build and send an Event.
		t.send(new HitBuilders.EventBuilder().setCategory("CrossPromotion").setAction("App1")
				.setLabel("App1").build());
		// The tracker keeps this screen name, so hits sent after this one also carry CrossPromote
		// until it is set again.
		t.setScreenName("CrossPromote");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		// The market scheme opens the listing in whichever app handles such URIs. The referrer
		// value is percent-encoded so that its own & and = stay inside that one query parameter,
		// and the campaign is set to this app's package name.
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.example.promoapp.one&" +
						"referrer=utm_source%3Dcrosspromotion" +
						"%26utm_medium%3Dstartpage%26utm_campaign%3D" +
						getApplicationContext().getPackageName()));
		// FLAG_ACTIVITY_NEW_TASK starts the listing in its own task rather than on top of this
		// activity.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Same sequence as onAd1, with App2 as the action and label and the second package id.
	 */
	public void onAd2(View view) {

		Tracker t = ((ApplicationController)getApplication()).getTracker();

		//Build and send an Event.
		t.send(new HitBuilders.EventBuilder().setCategory("CrossPromotion").setAction("App2")
				.setLabel("App2").build());
		t.setScreenName("CrossPromote");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.example.promoapp.two&" +
						"referrer=utm_source%3Dcrosspromotion" +
						"%26utm_medium%3Dstartpage%26utm_campaign%3D" +
						getApplicationContext().getPackageName()));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i); 
	}

	/**
	 * Same sequence as onAd1, with App3 and the third package id.
	 */
	public void onAd3(View view) {

		Tracker t = ((ApplicationController)getApplication()).getTracker();

		//Build and send an Event.
		t.send(new HitBuilders.EventBuilder().setCategory("CrossPromotion").setAction("App3")
				.setLabel("App3").build());
		t.setScreenName("CrossPromote");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.example.promoapp.three&" +
						"referrer=utm_source%3Dcrosspromotion" +
						"%26utm_medium%3Dstartpage%26utm_campaign%3D" +
						getApplicationContext().getPackageName()));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i); 
	}

	/**
	 * Same sequence as onAd1, with App4 and the fourth package id.
	 */
	public void onAd4(View view) {

		Tracker t = ((ApplicationController)getApplication()).getTracker();

		//Build and send an Event.
		t.send(new HitBuilders.EventBuilder().setCategory("CrossPromotion").setAction("App4")
				.setLabel("App4").build());
		t.setScreenName("CrossPromote");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.example.promoapp.four&" +
						"referrer=utm_source%3Dcrosspromotion" +
						"%26utm_medium%3Dstartpage%26utm_campaign%3D" +
						getApplicationContext().getPackageName()));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i); 
	}

	/**
	 * Same sequence as onAd1, with App5 and the fifth package id.
	 */
	public void onAd5(View view) {

		Tracker t = ((ApplicationController)getApplication()).getTracker();

		//Build and send an Event.
		t.send(new HitBuilders.EventBuilder().setCategory("CrossPromotion").setAction("App5")
				.setLabel("App5").build());
		t.setScreenName("CrossPromote");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.example.promoapp.five&" +
						"referrer=utm_source%3Dcrosspromotion" +
						"%26utm_medium%3Dstartpage%26utm_campaign%3D" +
						getApplicationContext().getPackageName()));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i); 
	}

	/**
	 * Same sequence as onAd1, with App6 and the sixth package id.
	 */
	public void onAd6(View view) {

		Tracker t = ((ApplicationController)getApplication()).getTracker();

		//Build and send an Event.
		t.send(new HitBuilders.EventBuilder().setCategory("CrossPromotion").setAction("App6")
				.setLabel("App6").build());
		t.setScreenName("CrossPromote");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.example.promoapp.six&" +
						"referrer=utm_source%3Dcrosspromotion" +
						"%26utm_medium%3Dstartpage%26utm_campaign%3D" +
						getApplicationContext().getPackageName()));
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i); 
	}

}
