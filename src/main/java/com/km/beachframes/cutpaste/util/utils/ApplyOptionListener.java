/*
 * Click handler for one option button in an AlertDialog. It resets the edit view and clears its
 * original bitmap, then lets EditActivity apply the chosen option, and finally closes the dialog.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.AlertDialog;
import android.view.View;

class ApplyOptionListener implements View.OnClickListener
{
	final EditActivity activity;
	private final int option;
	private final AlertDialog dialog;
	
	ApplyOptionListener(EditActivity activity, int option, AlertDialog dialog)
	{
		this.activity = activity;
		this.option = option;
		this.dialog = dialog;
	}
	
	public void onClick(View v)
	{
		activity.editView.reset();
		activity.editView.setOriginalBmp(null);
		
		activity.applyOption(option);
		dialog.dismiss();
	}
}
