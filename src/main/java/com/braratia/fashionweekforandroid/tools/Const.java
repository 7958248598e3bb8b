/*
 * Holds the game's static tables. Some values are set per screen density: fling speeds, scroll
 * offsets and where the girl is drawn. Others cover the five girls' assets and names and the
 * category strip. Each clothing category has parallel arrays of gallery drawables, asset files, x
 * and y positions and scores. Every array in a category is read at the same item index, so adding
 * an item means growing all of that category's arrays together.
 */
package com.braratia.fashionweekforandroid.tools;

import com.braratia.fashionweekforandroid.R;

/**
 * The game's tables. Per category, the icons, the asset drawn on the girl, where it sits on the
 * girl's 400 × 600 base picture and its score are read at the same item index. A full outfit
 * scores about 900, the base of the percentage.
 */
public class Const {
	// fling speeds of the arrow buttons, per screen density
	public static final int speed_XXHDPI = 3000;
	/**
	 * speed_XXHDPI, speed_XHDPI and speed_HDPI are 1000 times the density factors 3, 2 and 1.5.
	 * The MI2 value sits apart at 2200, and each new_ value is lower than its counterpart for the
	 * same density.
	 */
	public static final int speed_XHDPI = 2000;
	public static final int speed_XXHDPI_MI2 = 2200;
	public static final int speed_HDPI = 1500;
	public static final int speed_new_XXHDPI = 2400;
	public static final int speed_new_XHDPI = 1600;
	public static final int speed_new_XXHDPI_MI2 = 1800;
	public static final int speed_new_HDPI = 1200;

	// category strip scroll offset
	public static final int distance_XXHIGH = 150;
	/**
	 * The offsets follow the same density factors: 150, 100 and 75 are 50 times 3, 2 and 1.5.
	 */
	public static final int distance_XHIGH = 100;
	public static final int distance_HDPI = 75;

	// where the girl is drawn
	public static final int girlX_XXHDPI = 240;
	/**
	 * The x values 240, 160 and 120 are 80 times the factors 3, 2 and 1.5, and the y values 60, 40
	 * and 30 are 20 times them.
	 */
	public static final int girlY_XXHDPI = 60;
	public static final int girlX_XHDPI = 160;
	public static final int girlY_XHDPI = 40;
	public static final int girlX_HDPI = 120;
	public static final int girlY_HDPI = 30;

	// the five girls: chooser picture, name and base picture
	public static final String[] newChooseGirls = { "choose0.png", "choose1.png",
			"choose2.png", "choose3.png", "choose4.png" };
	/**
	 * newChooseGirls[i], girlsName[i] and newShowgirl[i] describe the same girl; MenuTest checks
	 * that girl i gets name i, show i and hair id i.
	 */
	public static final String[] girlsName = { "Anna", "Bella", "Chloe", "Daisy",
			"Emma" };
	public static final String[] newShowgirl = { "girl0.png", "girl1.png",
			"girl2.png", "girl3.png", "girl4.png" };

	// dress-up category strip, in the order onItemSelected switches on
	public static final int[] gameUIForIcon = { R.drawable.btn_glasses1,
			R.drawable.btn_shoes1, R.drawable.btn_pants1, R.drawable.btn_bag1,
			R.drawable.btn_hair1, R.drawable.btn_top1, R.drawable.btn_dress1,
			R.drawable.btn_skirt1, R.drawable.btn_hat1, R.drawable.btn_necklace1 };
	/**
	 * Parallel to gameUIForIcon: ten names in the same order, so index 2 is Pants and index 6 is
	 * Dress.
	 */
	public static final String[] gameUIForName = { "Glasses", "Shoes", "Pants",
			"Bag", "Hair", "Top", "Dress", "Skirt", "Hat", "Necklace" };

	/**
	 * The slip has a single item, and its score is 0.
	 */
	public static final String[] showSlipId = { "slip0.png" };
	public static final int[] slipPointX = { 130 };
	public static final int[] slipPointY = { 160 };
	public static final int[] slipScore = { 0 };

	public static final int[] glassesImageIds = { R.drawable.glasses0,
			R.drawable.glasses1, R.drawable.glasses2 };
	public static final String[] showGlassesImageIds = { "glasses0.png",
			"glasses1.png", "glasses2.png" };
	// CanvasGirl draws glasses 50 px below these
	public static final int[] glassesPointX = { 150, 150, 150 };
	/**
	 * With CanvasGirl's 50 px shift, glasses land at y 75 on the base picture.
	 */
	public static final int[] glassesPointY = { 25, 25, 25 };
	/**
	 * From first to last item the scores are 60, 90 and 110. Necklace, shoes, bag and hat use the
	 * same scale; pants, top and skirt use 70, 100 and 120.
	 */
	public static final int[] glassesScore = { 60, 90, 110 };

	public static final int[] necklaceImageIds = { R.drawable.necklace0,
			R.drawable.necklace1, R.drawable.necklace2 };
	public static final String[] shownecklaceImageIds = { "necklace0.png",
			"necklace1.png", "necklace2.png" };
	public static final int[] necklacePointX = { 165, 165, 165 };
	public static final int[] necklacePointY = { 150, 150, 150 };
	public static final int[] necklaceScore = { 60, 90, 110 };

	public static final int[] shoesImageIds = { R.drawable.shoes0,
			R.drawable.shoes1, R.drawable.shoes2 };
	public static final String[] showshoesImageIds = { "shoes0.png",
			"shoes1.png", "shoes2.png" };
	public static final int[] shoesPointX = { 125, 125, 125 };
	public static final int[] shoesPointY = { 550, 550, 550 };
	public static final int[] shoesScore = { 60, 90, 110 };

	public static final int[] pantsImageIds = { R.drawable.pants0,
			R.drawable.pants1, R.drawable.pants2 };
	public static final String[] showpantsImageIds = { "pants0.png",
			"pants1.png", "pants2.png" };
	public static final int[] pantsPointX = { 130, 130, 130 };
	public static final int[] pantsPointY = { 300, 300, 300 };
	public static final int[] pantsScore = { 70, 100, 120 };

	public static final int[] bagImageIds = { R.drawable.bag0, R.drawable.bag1,
			R.drawable.bag2 };
	public static final String[] showbagImageIds = { "bag0.png", "bag1.png",
			"bag2.png" };
	public static final int[] bagPointX = { 290, 290, 290 };
	public static final int[] bagPointY = { 260, 260, 260 };
	public static final int[] bagScore = { 60, 90, 110 };

	// hair id i is girl i's own hair
	public static final int[] hairImageIds = { R.drawable.hair0,
			R.drawable.hair1, R.drawable.hair2, R.drawable.hair3,
			R.drawable.hair4 };
	public static final String[] showhairImageIds = { "hair0.png", "hair1.png",
			"hair2.png", "hair3.png", "hair4.png" };
	/**
	 * Hair has five entries, one per girl, where the other categories have three, and its scores
	 * rise by 10 per id from 70.
	 */
	public static final int[] hairPointX = { 130, 130, 130, 130, 130 };
	public static final int[] hairPointY = { 25, 25, 25, 25, 25 };
	public static final int[] hairScore = { 70, 80, 90, 100, 110 };

	public static final int[] topImageIds = { R.drawable.top0, R.drawable.top1,
			R.drawable.top2 };
	public static final String[] showtopImageIds = { "top0.png", "top1.png",
			"top2.png" };
	public static final int[] topPointX = { 120, 120, 120 };
	public static final int[] topPointY = { 160, 160, 160 };
	public static final int[] topScore = { 70, 100, 120 };

	public static final int[] dressImageIds = { R.drawable.dress0,
			R.drawable.dress1, R.drawable.dress2 };
	public static final String[] showdressImageIds = { "dress0.png",
			"dress1.png", "dress2.png" };
	// CanvasGirl draws dresses 50 px below these
	public static final int[] dressPointX = { 115, 115, 115 };
	/**
	 * After the 50 px shift a dress starts at y 160, the same height as a top.
	 */
	public static final int[] dressPointY = { 110, 110, 110 };
	/**
	 * At each index a dress scores twice a top or skirt: 140, 200 and 240 against 70, 100 and 120.
	 */
	public static final int[] dressScore = { 140, 200, 240 };

	public static final int[] skirtImageIds = { R.drawable.skirt0,
			R.drawable.skirt1, R.drawable.skirt2 };
	public static final String[] showskirtImageIds = { "skirt0.png",
			"skirt1.png", "skirt2.png" };
	public static final int[] skirtPointX = { 115, 115, 115 };
	public static final int[] skirtPointY = { 300, 300, 300 };
	public static final int[] skirtScore = { 70, 100, 120 };

	public static final int[] hatImageIds = { R.drawable.hat0, R.drawable.hat1,
			R.drawable.hat2 };
	public static final String[] showhatImageIds = { "hat0.png", "hat1.png",
			"hat2.png" };
	public static final int[] hatPointX = { 120, 120, 120 };
	/**
	 * Hats sit on the base picture's top edge.
	 */
	public static final int[] hatPointY = { 0, 0, 0 };
	public static final int[] hatScore = { 60, 90, 110 };
}
