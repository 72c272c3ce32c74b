/*
 * Keeps the activity's text and preview in step with the edit field on each selection change. When
 * the field is emptied, it is filled with a single space instead of being copied into text.
 */
package com.km.beachframes.text;

import android.util.Log;

class TextChangeListener implements OnSelectionChangeListener {
    final TextArtActivity_New activity;

    TextChangeListener(TextArtActivity_New textArtActivity) {
        activity = textArtActivity;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
       if( activity.editText.getText().toString().length()==0)
       {
           activity.editText.setText(" ");
       }else
       {
           String editTxt = activity.editText.getText().toString();
           activity.text = "";
           if (null != editTxt) {
               activity.text = editTxt;

           }
           Log.e("lp1", activity.text);
           activity.updatePreview();
       }
    }
}
