/*
 * Supplies an endless Gallery of drawable ids. Each position wraps onto imageIds, and each cell is
 * a new ImageView, scaled FIT_CENTER into a fixed width and height. The public constructor looks
 * the size up in CELL_SIZES by style, while the protected one lets a subclass pass sizes directly.
 */
package com.braratia.fashionweekforandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The item gallery of the GameGirl screens. It has no end: position p shows item
 * p % imageIds.length. Style 0 (clothes), 1 (accessories) or 2 (hair) picks the cell size.
 */
public class GalleryAdapter extends BaseAdapter {
	/**
	 * Each row is width then height in pixels, indexed by style; a style outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int[][] CELL_SIZES = { { 160, 240 }, { 160, 160 },
			{ 160, 200 } };
	private Context context;
	private int[] imageIds;
	private int width;
	private int height;

	public GalleryAdapter(Context context, int[] imageIds, int style) {
		this(context, imageIds, CELL_SIZES[style][0], CELL_SIZES[style][1]);
	}

	protected GalleryAdapter(Context context, int[] imageIds, int width, int height) {
		this.context = context;
		this.imageIds = imageIds;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Returns the drawable id itself, not a position: with 3 ids, position 7 gives
		// imageIds[1]. An empty array makes the modulo divide by zero.
		return imageIds[position % imageIds.length];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		imageView.setImageResource(imageIds[position % imageIds.length]);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new Gallery.LayoutParams(width, height));
		return imageView;
	}
}
