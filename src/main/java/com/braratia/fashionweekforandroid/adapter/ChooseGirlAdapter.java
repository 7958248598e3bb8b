/*
 * Feeds a Gallery an endless row of chooser pictures. getCount reports Integer.MAX_VALUE, and
 * getView wraps each position onto the girlID array of asset file names. Those files are decoded
 * through BitMapUtil at half the screen's width and height. Each decoded bitmap is cached by
 * index, so a readable picture is decoded only once per adapter. getItem wraps onto girlList
 * instead.
 */
package com.braratia.fashionweekforandroid.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.braratia.fashionweekforandroid.tools.BitMapUtil;
import com.braratia.fashionweekforandroid.tools.GirlInfo;

import java.util.List;

/**
 * The chooser gallery. It has no end: position p shows the chooser picture of girl p % size, whose
 * asset file is girlID[p % size].
 */
public class ChooseGirlAdapter extends BaseAdapter {
	private Context context;
	private List<GirlInfo> girlList;
	private String[] girlID;
	private DisplayMetrics dm;
	private Bitmap[] bitmaps;

	public ChooseGirlAdapter(Context context, List<GirlInfo> girlList,
			String[] girlID, DisplayMetrics dm) {
		this.context = context;
		this.girlList = girlList;
		this.girlID = girlID;
		this.dm = dm;
		bitmaps = new Bitmap[girlID.length];
		// BitMapUtil keeps this context in a static field that getBitmap reads. It must therefore
		// be built before the first getView decodes. The instance itself is not kept.
		new BitMapUtil(context);
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE makes the gallery look endless; every position is reduced by modulo,
		// so with 5 girls position 12 shows girl 2.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return girlList.get(position % girlList.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int index = position % girlID.length;
		// Decoding is lazy; if an asset cannot be read, getBitmap returns null, the slot stays
		// empty and is retried the next time this index is shown.
		if (bitmaps[index] == null) {
			bitmaps[index] = BitMapUtil.getBitmap(girlID[index],
					dm.widthPixels / 2, dm.heightPixels / 2);
		}
		ImageView imageView = new ImageView(context);
		imageView.setImageBitmap(bitmaps[index]);
		// The cell matches the decode bound: on a 720 × 1280 screen each cell is 360 × 640, and
		// the bitmap was halved until it fits inside that.
		imageView.setLayoutParams(new Gallery.LayoutParams(dm.widthPixels / 2,
				dm.heightPixels / 2));
		return imageView;
	}
}
