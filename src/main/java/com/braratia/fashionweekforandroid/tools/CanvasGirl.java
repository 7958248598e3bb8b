/*
 * Builds one composite bitmap per outfit and draws it at a fixed offset. The six-argument
 * constructor sets the flag, so the first onDraw calls doDraw. doDraw loads the base image, draws
 * each chosen clothing layer over it through getBitmap using image ids and positions from Const,
 * and the result is then scaled for the screen density. setImage swaps the base image and choices
 * and calls postInvalidate so the next draw rebuilds, while remove recycles the current bitmap.
 * With the one-argument constructor the flag stays false and nothing is drawn.
 */
package com.braratia.fashionweekforandroid.tools;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * View that layers clothing items over a base image into one bitmap and draws it at (x, y). The
 * bitmap is built lazily in onDraw, and only while isUpdate is set.
 */
public class CanvasGirl extends View {
	private Context context;
	private Paint paint;
	private int x;
	private int y;
	private DisplayMetrics displayMetrics;
	/**
	 * Indexed by clothing slot 0 to 10; each value is an index into that slot's Const arrays, and
	 * a negative value leaves the slot empty.
	 */
	private int[] arr;
	private String imageId;
	/**
	 * Set by the constructor and by setImage, and cleared after one rebuild, so later redraws
	 * reuse canvasBitmap.
	 */
	private boolean isUpdate;
	private int type;
	BitMapUtil bitMapUtil;
	/**
	 * Owned by this view; replaced on each rebuild and recycled only by remove.
	 */
	private Bitmap canvasBitmap = null;

	public CanvasGirl(Context context) {
		super(context);
	}

	public CanvasGirl(Context context, DisplayMetrics displayMetrics, int x,
			int y, String imageId, int[] arr) {
		super(context);
		this.displayMetrics = displayMetrics;
		this.arr = arr;
		this.imageId= imageId;
		this.context=context;
		this.x = x;
		this.y = y;
		paint = new Paint();
		isUpdate = true;
		bitMapUtil = new BitMapUtil(context);		
	}

	public void setImage(String imageId, int[] arr) {
		this.arr = arr;
		this.imageId = imageId;
		isUpdate = true;
		// postInvalidate may be called from any thread; the rebuild itself happens later, in
		// onDraw on the UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isUpdate) {
			Bitmap bitmap ;
			// At 320 dpi the built bitmap is used as is. At 480 it is scaled by 1.5 and at 240 by
			// 0.6, so a 400 px wide image becomes 600 or 240. Other densities take the nearest
			// of the three, and lower ones that of 240.
			if (displayMetrics.densityDpi >= 400) {
				bitmap=doDraw(context,imageId);
				canvasBitmap = big(bitmap);
				// The scaled copy is a separate bitmap, so the unscaled one can be freed at once.
				bitmap.recycle();
			} else if (displayMetrics.densityDpi >= 280) {
				// Used as built, so it must not be recycled here.
				canvasBitmap = doDraw(context,imageId);
			} else {
				bitmap=doDraw(context,imageId);
				canvasBitmap = small(bitmap);
				bitmap.recycle();
			}
			isUpdate = false;
		}

		if (canvasBitmap != null) {
			canvas.drawBitmap(canvasBitmap, x, y, paint);
		}
	}

	public Bitmap getBitmapCanvas() {
		return canvasBitmap;
	}
	/**
	 * After this, drawing would reach a recycled bitmap, so call it only once the view stops
	 * drawing, or call setImage afterwards so onDraw builds a new one first.
	 */
	public void remove(){
		if (getBitmapCanvas()!=null){
			getBitmapCanvas().recycle();
		}
	}
	public Bitmap doDraw(Context context,String imageId) {
		Bitmap girl = BitMapUtil.getBitmap(imageId, 600, 600);
		// ARGB_4444 keeps transparency at half the memory per pixel of ARGB_8888. The canvas
		// matches the base image's size, so any part of a layer placed past its edges is cut off.
		Bitmap showbitmap = Bitmap.createBitmap(girl.getWidth(),
				girl.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(showbitmap);
		Paint paint = new Paint();
		canvas.drawBitmap(girl, 0, 0, paint);
		// Layers go down in slot order, so a higher slot covers a lower one where they overlap;
		// the hat in slot 9, for example, is drawn over the hair in slot 5.
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] >= 0) {
				this.getBitmap(i, arr[i], canvas, paint);
			}
		}
		if (girl!=null){
			girl.recycle();
		}
		return showbitmap;
	}
	private void getBitmap(int type, int id, Canvas canvas, Paint paint){
		// A type outside 0 to 10 matches no case and leaves tempBitmap null, so nothing is drawn
		// or recycled.
		Bitmap tempBitmap=null;
		switch (type) {
		case 0:
			tempBitmap = BitMapUtil.getBitmap(Const.showSlipId[id], 600, 600);
			canvas.drawBitmap(tempBitmap, Const.slipPointX[id],
					Const.slipPointY[id], paint);
			break;
		case 1:
			tempBitmap = BitMapUtil.getBitmap(Const.showGlassesImageIds[id],
					600, 600);
			canvas.drawBitmap(tempBitmap, Const.glassesPointX[id],
					Const.glassesPointY[id] + 50, paint);
			break;
		case 2:
			tempBitmap = BitMapUtil.getBitmap(Const.showshoesImageIds[id], 600,
					600);
			canvas.drawBitmap(tempBitmap, Const.shoesPointX[id],
					Const.shoesPointY[id], paint);
			break;
		case 3:
			tempBitmap = BitMapUtil.getBitmap(Const.showpantsImageIds[id], 600,
					600);
			canvas.drawBitmap(tempBitmap, Const.pantsPointX[id],
					Const.pantsPointY[id], paint);
			break;
		case 4:
			tempBitmap = BitMapUtil.getBitmap(Const.showbagImageIds[id], 600,
					600);
			canvas.drawBitmap(tempBitmap, Const.bagPointX[id],
					Const.bagPointY[id], paint);
			break;
		case 5:
			tempBitmap = BitMapUtil.getBitmap(Const.showhairImageIds[id], 600,
					600);
			canvas.drawBitmap(tempBitmap, Const.hairPointX[id],
					Const.hairPointY[id], paint);
			break;
		case 6:
			tempBitmap = BitMapUtil.getBitmap(Const.showtopImageIds[id], 600,
					600);
			canvas.drawBitmap(tempBitmap, Const.topPointX[id],
					Const.topPointY[id], paint);
			break;
		case 7:
			tempBitmap = BitMapUtil.getBitmap(Const.showdressImageIds[id], 600,
					600);
			canvas.drawBitmap(tempBitmap, Const.dressPointX[id],
					Const.dressPointY[id] + 50, paint);
			break;
		case 8:
			tempBitmap = BitMapUtil.getBitmap(Const.showskirtImageIds[id], 600,
					600);
			canvas.drawBitmap(tempBitmap, Const.skirtPointX[id],
					Const.skirtPointY[id], paint);
			break;
		case 9:
			tempBitmap = BitMapUtil.getBitmap(Const.showhatImageIds[id], 600,
					600);
			canvas.drawBitmap(tempBitmap, Const.hatPointX[id],
					Const.hatPointY[id], paint);
			break;
		case 10:
			tempBitmap = BitMapUtil.getBitmap(Const.shownecklaceImageIds[id],
					600, 600);
			canvas.drawBitmap(tempBitmap, Const.necklacePointX[id],
					Const.necklacePointY[id], paint);
			break;

		}
		// drawBitmap has already copied the pixels into the target, so the source layer can be
		// freed right away.
		if (tempBitmap!=null){
			tempBitmap.recycle();
		}
		System.gc();
	}

	/**
	 * Returns null when the asset cannot be opened or read, or when its bytes do not decode to an
	 * image.
	 */
	private Bitmap getImageFromAssetsFile(String fileName) {
		Bitmap image = null;
		AssetManager am = getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.gc();
		return image;

	}

	/**
	 * Filtered scaling; a 400 by 300 bitmap, for example, becomes 600 by 450.
	 */
	private static Bitmap big(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(1.5f, 1.5f);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

	/**
	 * Filtered scaling; a 400 by 300 bitmap becomes 240 by 180.
	 */
	private static Bitmap small(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(0.6f, 0.6f); //长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

	/**
	 * Shrinks both sides to 0.4 of their size, so 500 by 300 becomes 200 by 120; the two methods
	 * below use the same factor.
	 */
	private static Bitmap HdpiSmall(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(0.4f, 0.4f); //长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

	private static Bitmap XHdpiSmall(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(0.4f, 0.4f); //长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

	private static Bitmap XXHdpiSmall(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(0.4f, 0.4f);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

}
