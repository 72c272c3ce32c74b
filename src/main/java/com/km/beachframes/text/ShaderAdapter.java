/*
 * Backs a grid of square image cells, one per drawable resource id in the list it is given; the
 * grid shows them in the list's order.
 */
package com.km.beachframes.text;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.km.beachframesjgzxoooztijl.R;

import java.util.ArrayList;

/**
 * Grid of texture drawables. Position i shows the texture that ShaderItemClickListener applies
 * for position i.
 */
public class ShaderAdapter extends BaseAdapter {
    final TextArtActivity_New activity;
    Context context;
    ArrayList items;

    public ShaderAdapter(TextArtActivity_New activity, Context context, ArrayList textureIds) {
        this.activity = activity;
        this.context = context;
        items = textureIds;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is and only its picture changes. A new one gets the
        // texture_view_size square and center-crop scaling, so a texture of any shape fills its
        // cell.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            int size = (int) activity.getResources().getDimension(R.dimen.texture_view_size);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The list holds boxed resource ids, so each entry must be an Integer or this cast fails.
        imageView.setImageResource((Integer) items.get(position));
        return imageView;
    }
}
