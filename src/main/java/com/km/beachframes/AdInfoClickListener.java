/*
 * Click handler that opens a dialog explaining why the app shows ads. The OK button has no
 * listener, so tapping it only closes the dialog. The activity passed in owns the dialog.
 */
package com.km.beachframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/** The "About Ads" label: tells the user why the app shows ads. */
class AdInfoClickListener implements View.OnClickListener {
	final Activity activity;

	AdInfoClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity)
				.setTitle("About Ads")
				.setMessage("This app is free. The ads it shows pay for its development.")
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
