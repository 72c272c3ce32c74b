/*
 * Runs a search when the keyboard's Go action fires in the search box, using the trimmed box text
 * as the query, or shows a toast when offline.
 */
package com.km.beachframes.flickr;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.km.beachframesjgzxoooztijl.R;

class SearchEditorListener
  implements TextView.OnEditorActionListener
{
  final FlickrActivity activity;

  SearchEditorListener(FlickrActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    if (actionId == EditorInfo.IME_ACTION_GO)
    {
      this.activity.searchText = this.activity.searchBox.getText().toString().trim();
      if (this.activity.isNetworkAvailable())
      {
        FlickrActivity.hideKeyboard(this.activity);
        new FlickrSearchTask(this.activity).execute(new Void[0]);
        // Closes the category panel.
        this.activity.findViewById(R.id.layout_categories).setVisibility(View.GONE);
      }
      else
      {
        Toast.makeText(this.activity, "Please check internet connection.", Toast.LENGTH_SHORT).show();
      }
    }
    // Returning false lets the text view also apply its default handling of the action.
    return false;
  }
}
