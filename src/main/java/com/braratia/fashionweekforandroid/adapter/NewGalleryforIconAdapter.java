package com.braratia.fashionweekforandroid.adapter;

import android.content.Context;
import android.widget.Gallery;

/**
 * The dress-up category strip: the same endless gallery, position p showing icon
 * p % icons.length, each at its own size.
 */
public class NewGalleryforIconAdapter extends GalleryAdapter {
	public NewGalleryforIconAdapter(Context context, int[] icons) {
		super(context, icons, Gallery.LayoutParams.WRAP_CONTENT,
				Gallery.LayoutParams.WRAP_CONTENT);
	}
}
