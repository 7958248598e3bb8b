/*
 * Adapts a list of drawable ids to a list view. Every getView call builds a fresh plain ImageView
 * showing the row's image. getItem returns the boxed id.
 */
package com.braratia.fashionweekforandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One menu row per drawable id, showing that image.
 */
public class MenuAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Integer> menus;

	public MenuAdapter(Context context, ArrayList<Integer> menus) {
		this.context = context;
		this.menus = menus;
	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public Object getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		// menus.get returns an Integer that is unboxed to the resource id, so a null entry throws
		// NullPointerException here.
		imageView.setImageResource(menus.get(position));
		return imageView;
	}
}
