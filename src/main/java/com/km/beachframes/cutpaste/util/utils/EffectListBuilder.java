/*
 * Fills a LinearLayout with one inflated effect item per thumbnail, each showing its image and
 * label. A click on an item reports that item's thumbnail resource id to the shared listener.
 */
package com.km.beachframes.cutpaste.util.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.km.beachframesjgzxoooztijl.R;

public class EffectListBuilder {

    /**
     * Rebuilds container with one item per thumbnail; labels must be at least as long as thumbResIds.
     */
    public static void populateEffectList(Context ctx, LinearLayout container,
                                          final IntValueListener listener, int[] thumbResIds, String[] labels) {

        int size = (int) ctx.getResources().getDimension(
                R.dimen.texture_view_size);
        // Old items are removed first, so calling this again replaces the list instead of
        // appending to it.
        container.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < thumbResIds.length; i++) {
            // The item is inflated with a null parent, so the root's layout_ attributes are
            // dropped and addView gives it default layout parameters.
            View item = inflater.inflate(R.layout.layout_effect_item_cp, null);
            ImageView imageView = (ImageView) item
                    .findViewById(R.id.imageViewCategoryIcon);
            TextView textView = (TextView) item
                    .findViewById(R.id.textView_cat_name);
            imageView.setImageResource(thumbResIds[i]);
            textView.setText(labels[i]);
            // The view id doubles as the value EffectItemClickListener reports. Two equal
            // thumbnail ids therefore give two items with the same id.
            item.setId(thumbResIds[i]);
            item.setOnClickListener(new EffectItemClickListener(listener, item));
            container.addView(item);
        }

    }
}
