/*
 * Grid adapter for sticker categories. Each cell shows a category name and an icon loaded from
 * base plus icon through the owning activity's image loader and display options. The list passed
 * in is used directly, so positions match StickerData.categories, which CategoryClickListener
 * indexes.
 */
package com.km.beachframes.stickers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.beachframesjgzxoooztijl.R;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
	final StickerCategoryActivity activity;
	LayoutInflater inflater;
	Context context;
	ArrayList items;


	public CategoryAdapter(StickerCategoryActivity activity, Context context, ArrayList categories) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		items = new ArrayList();
		items = categories;
	}

	@Override
	public int getCount() {
		return items.size();

	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		// Cells are recycled and inflated only when none is given, so every field below is set on
		// each call.
		View cell = convertView;
		if (cell == null)
			cell = inflater.inflate(R.layout.sticker_row_category_item, null);
		final ImageView imageView = (ImageView) cell.findViewById(R.id.imageView1);
		final TextView textViewCategoryName = (TextView) cell.findViewById(R.id.textview_category_name);
		textViewCategoryName.setVisibility(View.VISIBLE);
		String name = ((StickerCategory) items.get(position)).name;
		// Concatenation turns a null name into the text "null".
		textViewCategoryName.setText("" + name);

		String imagePath = ((StickerCategory) items.get(position)).getBase() + ((StickerCategory) items.get(position)).getIcon();
		activity.imageLoader.displayImage(imagePath, imageView, activity.displayOptions, new CategoryImageListener(this));
		return cell;
	}

}
