/*
 * Fills the search grid so that each cell shows a photo's title and a thumbnail that ImageLoader
 * fetches from the thumbnail URL. Cells are recycled through a ViewHolder kept in the view tag, so
 * view lookups run only when a new cell is inflated.
 */
package com.km.beachframes.flickr;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.beachframesjgzxoooztijl.R;

import java.util.ArrayList;

public class PhotoListAdapter extends ArrayAdapter<FlickrPhoto>
{
  private Context context;
  public ImageLoader imageLoader;
  private int layoutId;
  private ArrayList<FlickrPhoto> photos = new ArrayList();

  public PhotoListAdapter(Context context, int layoutId, ArrayList<FlickrPhoto> photos)
  {
    super(context, layoutId, photos);
    this.imageLoader = new ImageLoader(context);
    this.layoutId = layoutId;
    this.context = context;
    this.photos = photos;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder holder;
    // A recycled view already carries its holder, so only new views are inflated. The context must
    // be an Activity for the inflater cast to succeed.
    if (convertView == null)
    {
      convertView = ((Activity)this.context).getLayoutInflater().inflate(this.layoutId, parent, false);
      holder = new ViewHolder();
      holder.title = (TextView)convertView.findViewById(R.id.text);
      holder.thumbnail = (ImageView)convertView.findViewById(R.id.image);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
    }
    FlickrPhoto photo = this.photos.get(position);
    holder.title.setText(photo.getTitle());
    this.imageLoader.displayImage(photo.getThumbUrl(), holder.thumbnail);
    return convertView;
  }
}
