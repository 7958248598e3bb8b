package com.braratia.fashionweekforandroid.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes asset pictures. The constructor keeps the context that the static getBitmap reads from.
 */
public class BitMapUtil {
	private static Context context;

	public BitMapUtil(Context context) {
		BitMapUtil.context = context.getApplicationContext();
	}

	/**
	 * Decodes the asset, halving it until it fits maxWidth × maxHeight. Returns null if the asset
	 * cannot be read.
	 */
	public static Bitmap getBitmap(String fileName, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(fileName, options);
		options.inSampleSize = 1;
		while (options.outWidth / options.inSampleSize > maxWidth
				|| options.outHeight / options.inSampleSize > maxHeight) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return decode(fileName, options);
	}

	private static Bitmap decode(String fileName, BitmapFactory.Options options) {
		try {
			InputStream is = context.getAssets().open(fileName);
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
