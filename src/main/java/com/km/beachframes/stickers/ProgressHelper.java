/*
 * Shows a full-screen, translucent dialog with an animation as soon as it is constructed; the
 * dialog cannot be cancelled and closes on dismiss. The process_dialog layout must provide an
 * ImageView whose drawable is an AnimationDrawable, and the TextView that setMessage writes to.
 */
package com.km.beachframes.stickers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.beachframesjgzxoooztijl.R;

public class ProgressHelper {
	private Dialog dialog;

	private Activity activity;
	AnimationDrawable animation;

	public ProgressHelper(Activity activity) {
		this.activity = activity;
		showDialog();
	}

	@SuppressWarnings("static-access")
	private void showDialog() {
		dialog = new Dialog(activity,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = activity.getLayoutInflater();
		View layout = inflater.inflate(R.layout.process_dialog, null);
		dialog.setContentView(layout);
		dialog.setCancelable(false);
		ImageView image = (ImageView) dialog.findViewById(R.id.imageViewProcess);
		animation = (AnimationDrawable) image.getDrawable();
		// The drawable is started by hand, with the image view as its callback so that view
		// redraws its frames.
		animation.setCallback(image);
		animation.setVisible(true, true);
		animation.start();
		dialog.show();
	}

	public void dismiss() {
		if (animation != null)
			animation.stop();
		dialog.dismiss();
	}

	public void setMessage(String msg) {
		((TextView) dialog.findViewById(R.id.textViewMsg)).setText(msg);
	}

}
