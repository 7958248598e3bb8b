package com.braratia.fashionweekforandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The dress-up category strip. It has no end: position p shows icon p % icons.length.
 */
public class NewGalleryforIconAdapter extends BaseAdapter {
	private Context context;
	private int[] icons;

	public NewGalleryforIconAdapter(Context context, int[] icons) {
		this.context = context;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return icons[position % icons.length];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(icons[position % icons.length]);
		imageView.setLayoutParams(new Gallery.LayoutParams(
				Gallery.LayoutParams.WRAP_CONTENT,
				Gallery.LayoutParams.WRAP_CONTENT));
		return imageView;
	}
}
