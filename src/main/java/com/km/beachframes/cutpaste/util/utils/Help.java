package com.km.beachframes.cutpaste.util.utils;

import android.app.Activity;
import android.os.Bundle;

import com.km.beachframesjgzxoooztijl.R;

/**
 * Tells how the cut and paste tools are used.
 */
public class Help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_cp);
	}
}
