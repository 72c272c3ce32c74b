/*
 * Seek bar listener that passes the bar's progress to the edit view as the brush size. The size
 * never goes below 5.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.widget.SeekBar;

class BrushSizeListener implements SeekBar.OnSeekBarChangeListener
{
	final EditActivity activity;
	
	BrushSizeListener(EditActivity activity)
	{
		this.activity = activity;
	}
	
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Every progress value from 0 to 5 gives size 5; for example progress 3 gives 5, and
		// progress 6 gives 6.
		if(progress < 6)
		{
			activity.editView.setBrushSize(5);
		}
		else
		{
			activity.editView.setBrushSize(progress);
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
