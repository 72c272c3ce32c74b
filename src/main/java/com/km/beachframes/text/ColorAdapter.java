/*
 * Feeds a grid of color cells built from the activity's colorHexes, reusing a recycled TextView
 * when one is given. Position 0 shows the picker entry instead of its own color, so getView never
 * parses colorHexes[0].
 */
package com.km.beachframes.text;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.km.beachframesjgzxoooztijl.R;

/**
 * Color grid: position 0 is the entry that opens the color picker, every other position shows
 * colorHexes at the same index, as ColorItemClickListener reads it.
 */
public class ColorAdapter extends BaseAdapter {
    final TextArtActivity_New activity;

    public ColorAdapter(TextArtActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.colorHexes.length;
    }

    @Override
    public Object getItem(int position) {
        return activity.colorHexes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are always TextViews made below, so the cast holds. A new cell is a
        // square whose side is the texture_view_size dimension.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            int size = (int) activity.getResources().getDimension(R.dimen.texture_view_size);
            cell = new TextView(activity);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.WHITE);
        }
        // Both branches set the text and the background, because a recycled cell may come from the
        // other kind of position.
        if (position == 0) {
            cell.setText("Pick");
            cell.setBackgroundColor(Color.DKGRAY);
        } else {
            cell.setText("");
            cell.setBackgroundColor(Color.parseColor(activity.colorHexes[position]));
        }
        return cell;
    }
}
