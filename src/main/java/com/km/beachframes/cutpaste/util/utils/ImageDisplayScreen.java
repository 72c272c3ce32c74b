/*
 * Shows one saved image, named by the "imgPath" intent extra, and offers delete, save-to-gallery
 * and share actions as button callbacks. Each action reads imagePath, which is set only in
 * onCreate, so onCreate must run first. Delete asks for confirmation in a dialog whose
 * DeleteConfirmListener removes the file and finishes this activity. Saving copies the file and
 * asks the media scanner to index the copy. Sharing hands a file URI to a chooser. An ad is shown
 * on entry, and on back press when one is ready.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dexati.adclient.AdManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.beachframes.ApplicationController;
import com.km.beachframesjgzxoooztijl.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageDisplayScreen extends Activity {

	private ImageView imageView;
	/**
	 * Package-visible because DeleteConfirmListener reads it directly to find the file to delete.
	 */
	String imagePath;

	/**
	 * Copies the image into a folder named after the app under the public DCIM directory, keeping
	 * the file name. For example "/x/y/pic.png" becomes DCIM/<app name>/pic.png. An exception is
	 * logged and shows "Saving failed".
	 */
	private void saveToGallery(){
		String filePathRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
		File f = new File(imagePath);
		// Keeps everything after the last slash. With no slash, lastIndexOf is -1, so the whole
		// path is used.
		String fileName = imagePath.substring(imagePath.lastIndexOf("/")+1);
		try {

			File destination = new File(filePathRoot+"/"+this.getString(R.string.app_name)+"/"+fileName);
			// The result of mkdirs is not checked. If the folder cannot be created, opening the
			// output stream throws and the catch below reports "Saving failed".
			if(!destination.getParentFile().exists()){
				destination.getParentFile().mkdirs();
			}

			if(f.exists()){
				// try-with-resources closes both streams even when the copy throws part-way.
				try (InputStream in = new FileInputStream(f); OutputStream out = new FileOutputStream(destination)) {
					// Transfer bytes from in to out
					byte[] buf = new byte[1024];
					int len;
					// read returns -1 at end of file, which ends the loop.
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
				}
				
				// Tells the media scanner about the new file so it shows up in gallery apps.
				Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				scanIntent.setData(Uri.fromFile(new File(destination.getPath())));
				sendBroadcast(scanIntent);
				
				Toast.makeText(this, "Image successfully saved", Toast.LENGTH_SHORT).show();
			}

			else{
				// Reached when the source file no longer exists, for example after it was deleted.
				Toast.makeText(this, "Saving failed", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.e("Error", ""+e);
			Toast.makeText(this, "Saving failed", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_display_screen);

		imageView = (ImageView) findViewById(R.id.imageview_showimage);
		// Every action below works on this path.
		imagePath = getIntent().getStringExtra("imgPath");
		
		imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
		imageView.invalidate();
		
		// Get tracker.
				Tracker t = ((ApplicationController) getApplication()).getTracker();

				// Set screen name.
				t.setScreenName("ImageDisplayScreen");

				// Send a screen view.
				t.send(new HitBuilders.ScreenViewBuilder().build());
				
				if (AdManager.isAdReady(getApplication())) AdManager.showAd();
	}

	/**
	 * Only the positive button deletes. The negative button has a null listener, so it just
	 * dismisses the dialog.
	 */
	public void onDelete(View v) {
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle("Delete File ?")
		.setMessage("Are you sure you want to delete Your Creation?. You will lose it permanently.")
		.setPositiveButton("Yes", new DeleteConfirmListener(ImageDisplayScreen.this))
		.setNegativeButton("No", null)
		.show();

	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		// Back shows a ready ad, finishes, and consumes the key. With no ad ready, default back
		// handling applies.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if (AdManager.isAdReady(getApplication())) {
				AdManager.showAd();
				finish();
				return true;
			}
		}
			return super.onKeyDown(keyCode, event);
	}

	public void onMoveGallery(View view) {
		saveToGallery();
	}
	
	public void onShare(View view) {
		try {
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/png");
			// The MIME type is fixed at PNG whatever the file actually contains.
			Uri uri =Uri.fromFile(new File(imagePath));
			shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
			startActivity(Intent.createChooser(shareIntent, "My Photo"));
		} catch (Exception e) {
			// Any failure is only logged, and the user sees nothing.
			Log.v("KM","Error sharing photo");
		}
	}

}
