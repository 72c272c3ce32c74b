/*
 * Click handler that closes the AlertDialog it was built with when its view is tapped.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.app.AlertDialog;
import android.view.View;

class DismissListener implements View.OnClickListener
{
	final EditActivity activity;
	private final AlertDialog dialog;
	
	DismissListener(EditActivity activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
