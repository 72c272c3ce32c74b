/*
 * Shows the attribution for a Flickr photo. The page link from the license extra is placed between
 * a fixed HTML prefix and suffix and loaded into a web view. With no extra the web view stays
 * empty, and the close button finishes the screen.
 */
package com.km.beachframes.flickr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.km.beachframesjgzxoooztijl.R;

public class PhotoLicenseActivity extends Activity
{
  private WebView webView;
  String licensePrefix = "<HTML><BODY>The Photo is used under Creative Commons License from Flickr. Original Photo can be found <a href=\"";
  String licenseSuffix = "\">here.</a></BODY></HTML>";

  public void onClickClose(View view)
  {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Window features must be requested before setContentView, so this call has to stay first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_photo_license);
    this.webView = ((WebView)findViewById(R.id.webview_license));
    Intent intent = getIntent();
    String license = intent.getStringExtra("license");
    if (license != null)
    {
      String html = licensePrefix + license + this.licenseSuffix;
      this.webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }
  }
}
