/*
 * Displays a cut piece decoded from the imgPath extra and offers three actions on it. Editing
 * passes every incoming extra on to EditActivity and closes this screen. Deleting and moving each
 * ask first in a dialog, and the Yes listener does the work. When the cropped-path extra is
 * present, the jump to the editor is queued through a Handler rather than waiting for a tap.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.km.beachframesjgzxoooztijl.R;

import java.io.File;

/**
 * Shows one cut piece ("imgPath", its trimmed file) and offers editing, deleting and moving it to
 * the gallery. Opened right after a cut, with EditActivity's path extras, it goes on to the
 * editor at once.
 */
public class AdvancedImageDisplayScreen extends Activity {

	/**
	 * DeletePieceConfirmListener reads it to find this file and its siblings.
	 */
	String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advanced_image_display_screen);
		imagePath = getIntent().getStringExtra("imgPath");
		((ImageView) findViewById(R.id.imageview_showimage)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
		if (getIntent().hasExtra(EditActivity.EXTRA_CROPPED_PATH)) {
			// Queued on this thread's looper, so the handler runs only after onCreate has
			// returned.
			new Handler(new MessageEditHandler(this)).sendEmptyMessage(0);
		}
	}

	/**
	 * DCIM/<app name>, made when missing.
	 */
	File getGalleryDir() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				getString(R.string.app_name));
		// mkdirs does nothing when the folder already exists; its result is not checked, so
		// callers get the path either way.
		dir.mkdirs();
		return dir;
	}

	/**
	 * Opens the editor on this piece, handing on the path extras this screen was given.
	 */
	public void onEdit(View v) {
		Intent intent = new Intent(this, EditActivity.class);
		// Copies every extra, including any cropped and original paths, so EditActivity finds the
		// same siblings; the trimmed path is then set to the piece shown here.
		intent.putExtras(getIntent());
		intent.putExtra(EditActivity.EXTRA_TRIMMED_PATH, imagePath);
		startActivity(intent);
		// Finished, so going back from the editor does not return to this screen.
		finish();
	}

	public void onDelete(View v) {
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle("Delete Photo ?")
		.setMessage("Are you sure you want to delete this cut photo?")
		.setPositiveButton("Yes", new DeletePieceConfirmListener(this))
		.setNegativeButton("No", null)
		.show();
	}

	public void onMoveGallery(View v) {
		new AlertDialog.Builder(this)
		.setTitle("Move to Gallery ?")
		.setMessage("The photo will leave your cut photos and go to the gallery.")
		.setPositiveButton("Yes", new MoveToGalleryListener(this))
		.setNegativeButton("No", null)
		.show();
	}
}
