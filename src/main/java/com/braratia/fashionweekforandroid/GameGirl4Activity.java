/*
 * Runs one dress-up round in which the player picks one item per clothing category and the total
 * item score becomes a percentage. A category button or arrow sets the category index `type`.
 * `removeAll` then highlights that button, can scroll the button strip and loads that category's
 * images into the gallery through `setAdapter`. A gallery tap starts `ShowGirl`, which writes the
 * chosen index into the outfit array `girlArr4` and clears items that cannot be worn together. The
 * done button sums the outfit's scores and passes it, with the earlier rounds' arrays and scores
 * from the launching intent, to `man5Activity`.
 */
package com.braratia.fashionweekforandroid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.braratia.fashionweekforandroid.adapter.GalleryAdapter;
import com.braratia.fashionweekforandroid.adapter.MenuAdapter;
import com.braratia.fashionweekforandroid.tools.CanvasGirl;
import com.braratia.fashionweekforandroid.tools.Const;
import com.braratia.fashionweekforandroid.tools.GirlInfo;
import com.braratia.fashionweekforandroid.tools.PreferenceHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks on its own buttons and for item clicks on both the gallery and the pop-up
 * menu list, which `onItemClick` tells apart by the parent view.
 */
public class GameGirl4Activity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Filled in `init` and again in `setupAds`, so it ends up holding the metrics read last.
	 */
	private DisplayMetrics dm;
	private Context context;
	private ImageButton ib_arr_l, ib_arr_r;
	private ImageView iv_bag, iv_dress, iv_hair, iv_hat, iv_glasses,
			iv_necklace, iv_pants, iv_shoes, iv_skirt, iv_top, iv_menu,
			iv_music, iv_arll, iv_arrr, iv_done;
	/**
	 * The position of each name is the category index used by `type`, by the slots of `girlArr4`
	 * and by the scoring switch in `onClick`, so the three must keep the same order.
	 */
	private String[] allType = { "glasses", "necklace", "shoes", "pants",
			"bag", "hair", "top", "dress", "skirt", "hat" };
	/**
	 * `type` is the current category, kept within 0..9 by the arrow handlers. `HairID` is the hair
	 * item handed in by the intent.
	 */
	private int type = 0, HairID;
	/**
	 * The image array of the current category; gallery positions are reduced modulo its length to
	 * get an item index.
	 */
	private int[] myImageIds;
	private GalleryAdapter galleryAdapter;
	private Gallery gallery;
	private CanvasGirl canvasGirl;
	private LinearLayout btn_girl, btn_bg_l, btn_bg_r;
	/**
	 * `distance` and `speed` are picked by screen density in `init`. `distance` offsets the strip
	 * scroll in `removeAll`, and `speed` is the fling velocity of the gallery arrows.
	 */
	private int distance, speed, height, girlY, girlX, width;
	private HorizontalScrollView horizontalScrollView;
	/**
	 * `girlArr4` is this round's outfit: one slot per category holding an item index, or -1 for
	 * none. The other three are replaced by intent extras in `init` and only passed on.
	 */
	private int[] girlArr1 = new int[10], girlArr2 = new int[10],
			girlArr3 = new int[10], girlArr4 = new int[10];
	private ProgressDialog progressDialog;
	private int score1, score2, score3;
	private MediaPlayer mp;
	private ListView lv_menu;
	private Button bt_gb;
	/**
	 * Non-null only while the pop-up menu is open; `onClick` and the menu key open it only when
	 * this is null.
	 */
	private ArrayList<Integer> menus;
	private MenuAdapter menuAdapter;
	private Animation animationMenu;
	// ad
	private AdView adView;
	private float density;
	private String showgirl;

	private List<GirlInfo> girlList = new ArrayList<GirlInfo>();
	private List<GirlInfo> gameshowgirlList = new ArrayList<GirlInfo>();

	/**
	 * Codes accepted by `layoutAnim`.
	 */
	private static final int SHOW_L = 1, SHOW_R = 11, CANCEL_L = 2,
			CANCEL_R = 22;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		init();
		setupAds();
	}

	private void init() {
		context = this;
		dm = new DisplayMetrics();
		// Screen width and height are read before the branches below, because `girlY` is derived
		// from half the height.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		// Each density takes the values of the nearest of 480, 320 and 240 dpi, and lower ones
		// those of 240.
		if (dm.densityDpi >= 400) {
			distance = Const.distance_XXHIGH;
			speed = Const.speed_XXHDPI;
			girlX = Const.girlX_XXHDPI;
			girlY = height / 2 - Const.girlY_XXHDPI;
		} else if (dm.densityDpi >= 280) {
			distance = Const.distance_XHIGH;
			// A device reporting a horizontal dpi of 345 gets its own fling speed in place of the
			// usual one for this band.
			if ((int) (dm.xdpi) == 345) {
				speed = Const.speed_XXHDPI_MI2;
			} else {
				speed = Const.speed_XHDPI;
			}
			girlX = Const.girlX_XHDPI;
			girlY = height / 2 - Const.girlY_XHDPI;
		} else {
			distance = Const.distance_HDPI;
			speed = Const.speed_HDPI;
			girlX = Const.girlX_HDPI;
			girlY = height / 2 - Const.girlY_HDPI;
		}
		if (mp == null) {
			mp = new MediaPlayer();
		}

		HairID = getIntent().getIntExtra("HairID", 0);
		girlList = (List<GirlInfo>) getIntent().getSerializableExtra("info");
		gameshowgirlList = (List<GirlInfo>) getIntent()
				.getSerializableExtra("gameshowgirlList");
		showgirl = getIntent().getStringExtra("showgirl");
		// Every slot starts empty except slot 5, the hair category, which takes the hair chosen
		// before this screen. For example, HairID 3 gives {-1,-1,-1,-1,-1,3,-1,-1,-1,-1}.
		for (int i = 0; i < girlArr4.length; i++) {
			girlArr4[i] = -1;
			if (i == 5) {
				girlArr4[i] = HairID;
			}
		}
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		ib_arr_l = (ImageButton) findViewById(R.id.ib_arr_l);
		ib_arr_l.setOnClickListener(this);
		ib_arr_r = (ImageButton) findViewById(R.id.ib_arr_r);
		ib_arr_r.setOnClickListener(this);
		iv_bag = (ImageView) findViewById(R.id.iv_bag);
		iv_bag.setOnClickListener(this);
		iv_dress = (ImageView) findViewById(R.id.iv_dress);
		iv_dress.setOnClickListener(this);
		iv_hair = (ImageView) findViewById(R.id.iv_hair);
		iv_hair.setOnClickListener(this);
		iv_hat = (ImageView) findViewById(R.id.iv_hat);
		iv_hat.setOnClickListener(this);
		iv_glasses = (ImageView) findViewById(R.id.iv_glasses);
		iv_glasses.setOnClickListener(this);
		iv_necklace = (ImageView) findViewById(R.id.iv_necklace);
		iv_necklace.setOnClickListener(this);
		iv_pants = (ImageView) findViewById(R.id.iv_pants);
		iv_pants.setOnClickListener(this);
		iv_shoes = (ImageView) findViewById(R.id.iv_shoes);
		iv_shoes.setOnClickListener(this);
		iv_skirt = (ImageView) findViewById(R.id.iv_skirt);
		iv_skirt.setOnClickListener(this);
		iv_top = (ImageView) findViewById(R.id.iv_top);
		iv_top.setOnClickListener(this);
		iv_music = (ImageView) findViewById(R.id.iv_music);
		iv_music.setOnClickListener(this);
		// The icon shows sound on for any stored value of 0 or more. The music toggle and
		// `onResume` test for more than 0.
		if (PreferenceHelper.getSound(context) >= 0) {
			iv_music.setBackgroundResource(R.drawable.btn_sound1);
		} else {
			iv_music.setBackgroundResource(R.drawable.btn_sound0);
		}
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(this);
		lv_menu = (ListView) findViewById(R.id.lv_menu);
		btn_bg_r = (LinearLayout) findViewById(R.id.btn_bg_r);
		btn_bg_l = (LinearLayout) findViewById(R.id.btn_bg_l);
		iv_arll = (ImageView) findViewById(R.id.iv_arll);
		iv_arll.setOnClickListener(this);
		iv_arrr = (ImageView) findViewById(R.id.iv_arrr);
		iv_arrr.setOnClickListener(this);
		iv_done = (ImageView) findViewById(R.id.iv_done);
		iv_done.setOnClickListener(this);
		gallery = (Gallery) findViewById(R.id.gallery);
		// The screen opens on category 0, so the glasses images are loaded to match the initial
		// `type`.
		myImageIds = Const.glassesImageIds;
		galleryAdapter = new GalleryAdapter(context, myImageIds, 1);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemClickListener(this);
		gallery.setSelection(1073741820);

		btn_girl = (LinearLayout) findViewById(R.id.btn_girl);
		bt_gb = (Button) findViewById(R.id.bt_gb);

		if (canvasGirl != null) {
			btn_girl.addView(canvasGirl);
		}

		// These replace the arrays created at declaration, so their contents come entirely from
		// the caller.
		girlArr1 = getIntent().getIntArrayExtra("girlArr1");

		girlArr2 = getIntent().getIntArrayExtra("girlArr2");
		girlArr3 = getIntent().getIntArrayExtra("girlArr3");
		score1 = getIntent().getIntExtra("score1", 0);
		score2 = getIntent().getIntExtra("score2", 0);
		score3 = getIntent().getIntExtra("score3", 0);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_arll:
			
				// Flings the gallery with no touch events, using only the density-based velocity;
				// the sign sets the direction of travel.
				gallery.onFling(null, null, -speed, 0);
			
			break;
		case R.id.iv_arrr:
				gallery.onFling(null, null, speed, 0);
			break;
		case R.id.ib_arr_l:
			// Steps back one category and stops at 0. The `true` argument makes `removeAll` scroll
			// the strip as well.
			type--;
			if (type <= 0) {
				type = 0;
			}
			removeAll(type, true);
			break;
		case R.id.iv_glasses:
			type = 0;
			removeAll(type, false);
			break;
		case R.id.iv_necklace:
			type = 1;
			removeAll(type, false);
			break;
		case R.id.iv_shoes:
			type = 2;
			removeAll(type, false);
			break;
		case R.id.iv_pants:
			type = 3;
			removeAll(type, false);
			break;
		case R.id.iv_bag:
			type = 4;
			removeAll(type, false);
			break;
		case R.id.iv_hair:
			type = 5;
			removeAll(type, false);
			break;
		case R.id.iv_top:
			type = 6;
			removeAll(type, false);
			break;
		case R.id.iv_dress:
			type = 7;
			removeAll(type, false);
			break;
		case R.id.iv_skirt:
			type = 8;
			removeAll(type, false);
			break;
		case R.id.iv_hat:
			type = 9;
			removeAll(type, false);
			break;
		case R.id.ib_arr_r:
			// Steps forward and stops at the last category: from 9 the step gives 10, which is set
			// back to 9.
			type++;
			if (type >= allType.length) {
				type = allType.length - 1;
			}
			removeAll(type, true);
			break;
		case R.id.iv_done:
			// Adds the score of each chosen item from the score table of its category, using the
			// stored index as the table index. Empty slots (-1) add nothing.
			float score4 = 0;
			for (int i = 0; i < girlArr4.length; i++) {
				if (girlArr4[i] >= 0) {
					switch (i) {
					case 0:
						score4 = score4
								+ (float) Const.glassesScore[girlArr4[i]];
						break;
					case 1:
						score4 = score4
								+ (float) Const.necklaceScore[girlArr4[i]];
						break;
					case 2:
						score4 = score4
								+ (float) Const.shoesScore[girlArr4[i]];
						break;
					case 3:
						score4 = score4
								+ (float) Const.pantsScore[girlArr4[i]];
						break;
					case 4:
						score4 = score4 + (float) Const.bagScore[girlArr4[i]];
						break;
					case 5:
						score4 = score4 + (float) Const.hairScore[girlArr4[i]];
						break;
					case 6:
						score4 = score4 + (float) Const.topScore[girlArr4[i]];
						break;
					case 7:
						score4 = score4 + (float) Const.dressScore[girlArr4[i]];
						break;
					case 8:
						score4 = score4 + (float) Const.skirtScore[girlArr4[i]];
						break;
					case 9:
						score4 = score4 + (float) Const.hatScore[girlArr4[i]];
						break;
					}
				}
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Both lists and the three earlier arrays and scores are forwarded as received, so the
			// next screen sees every round.
			bundle.putSerializable("gameshowgirlList",
					(Serializable) gameshowgirlList);
			bundle.putSerializable("info", (Serializable) girlList);
			intent.putExtras(bundle);
			intent.putExtra("girlArr1", girlArr1);
			intent.putExtra("girlArr2", girlArr2);
			intent.putExtra("girlArr3", girlArr3);
			intent.putExtra("girlArr4", girlArr4);
			intent.putExtra("score1", score1);
			intent.putExtra("score2", score2);
			intent.putExtra("score3", score3);
			// score as a percentage of the maximum total of 900
			intent.putExtra("score4",
					(int) ((score4 / 900f) * 100f));
			// The activity finishes after starting the next screen, so back does not return to
			// this round.
			intent.setClass(this, man5Activity.class);
			startActivity(intent);
			finish();

			break;
		case R.id.iv_music:
			// Sound on (above 0) is switched off by storing -1 and pausing. Otherwise 1 is stored
			// and the player is released and rebuilt from `R.raw.intro`, then looped.
			if (PreferenceHelper.getSound(context) > 0) {
				PreferenceHelper.setSound(context, -1);
				if (mp != null) {
					mp.pause();
				}
			} else {
				PreferenceHelper.setSound(context, 1);
				if (mp != null) {
					mp.release();
					mp = MediaPlayer.create(this, R.raw.intro);
					mp.setLooping(true);
					mp.start();
				}
			}
			if (PreferenceHelper.getSound(context) > 0) {
				iv_music.setBackgroundResource(R.drawable.btn_sound1);
					iv_music.setBackgroundResource(R.drawable.btn_sound1);
			} else {
				iv_music.setBackgroundResource(R.drawable.btn_sound0);
					iv_music.setBackgroundResource(R.drawable.btn_sound0);
			}
			break;
		case R.id.iv_menu:
			if (menus == null) {
				onOpen();
			}
			break;
		}

	}

	public void removeAll(int type, boolean isMove) {
		// Every category button is first reset to its plain image, so only the one chosen below
		// ends up highlighted.
		iv_bag.setBackgroundResource(R.drawable.btn_bag0);
		iv_dress.setBackgroundResource(R.drawable.btn_dress0);
		iv_hair.setBackgroundResource(R.drawable.ben_hair0);
		iv_hat.setBackgroundResource(R.drawable.btn_hat0);
		iv_glasses.setBackgroundResource(R.drawable.btn_glasses0);
		iv_necklace.setBackgroundResource(R.drawable.btn_necklace0);
		iv_pants.setBackgroundResource(R.drawable.btn_pants0);
		iv_shoes.setBackgroundResource(R.drawable.btn_shoes0);
		iv_skirt.setBackgroundResource(R.drawable.btn_skirt0);
		iv_top.setBackgroundResource(R.drawable.btn_top0);

		switch (type) {
		case 0:
			iv_glasses.setBackgroundResource(R.drawable.btn_glasses1);
			if (isMove) {
				// The scroll target is the dress button's width minus `distance`, plus one button
				// width per category index. For example, width 100, `distance` 40 and type 2 give
				// 100 - 40 + 200 = 260.
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * (iv_glasses.getWidth()), 0);
			}
			myImageIds = Const.glassesImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 1:
			iv_necklace.setBackgroundResource(R.drawable.btn_necklace1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * (iv_necklace.getWidth()), 0);
			}
			myImageIds = Const.necklaceImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 2:
			iv_shoes.setBackgroundResource(R.drawable.btn_shoes1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * (iv_shoes.getWidth()), 0);
			}
			myImageIds = Const.shoesImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 3:
			iv_pants.setBackgroundResource(R.drawable.btn_pants1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * (iv_pants.getWidth()), 0);
			}
			myImageIds = Const.pantsImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 4:
			iv_bag.setBackgroundResource(R.drawable.btn_bag1);
			if (isMove) {
				// Here the bag category scrolls to just its index times the button width, with no
				// dress-width or `distance` offset.
				horizontalScrollView.smoothScrollTo(type * (iv_bag.getWidth()),
						0);
			}
			myImageIds = Const.bagImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 5:
			iv_hair.setBackgroundResource(R.drawable.btn_hair1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * (iv_hair.getWidth()), 0);
			}
			myImageIds = Const.hairImageIds;
			// The style value passed to the adapter differs by category: 0, 1 or 2 here.
			setAdapter(myImageIds, 2);
			break;
		case 6:
			iv_top.setBackgroundResource(R.drawable.btn_top1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * (iv_top.getWidth()), 0);
			}
			myImageIds = Const.topImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 7:
			iv_dress.setBackgroundResource(R.drawable.btn_dress1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * (iv_dress.getWidth()), 0);
			}
			myImageIds = Const.dressImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 8:
			iv_skirt.setBackgroundResource(R.drawable.btn_skirt1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * (iv_skirt.getWidth()), 0);
			}
			myImageIds = Const.skirtImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 9:
			iv_hat.setBackgroundResource(R.drawable.btn_hat1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * (iv_hat.getWidth()), 0);
			}
			myImageIds = Const.hatImageIds;
			setAdapter(myImageIds, 1);
			break;
		}
	}

	public void setAdapter(int[] imageIds, int style) {
		// A new adapter is built on every category change, and the selection is set back to the
		// same fixed position each time.
		if (galleryAdapter != null) {
			galleryAdapter = null;
		}
		galleryAdapter = new GalleryAdapter(context, imageIds, style);
		gallery.setAdapter(galleryAdapter);
		gallery.setSelection(1073741820);
	}

	public void onOpen() {
		// `bt_gb` is made visible together with the panels and is hidden again whenever the key
		// handler closes them.
		bt_gb.setVisibility(View.VISIBLE);

		Animation animationShow_l = layoutAnim(SHOW_L);
		btn_bg_l.setAnimation(animationShow_l);
		btn_bg_l.setVisibility(View.VISIBLE);
		Animation animationShow_r = layoutAnim(SHOW_R);
		btn_bg_r.setAnimation(animationShow_r);
		btn_bg_r.setVisibility(View.VISIBLE);

		// The menu list has two entries; their positions 0 and 1 are the cases handled in
		// `toNextActivity`.
		menus = new ArrayList<Integer>();
		menus.add(R.drawable.mbtn1);
		menus.add(R.drawable.mbtn5);

		menuAdapter = new MenuAdapter(this, menus);
		lv_menu.setAdapter(menuAdapter);

		animationMenu = AnimationUtils.loadAnimation(this,
				R.anim.anim_menu_list);
		LayoutAnimationController lac = new LayoutAnimationController(
				animationMenu);
		// Order 0 is the normal order, so the list rows animate in from first to last.
		lac.setOrder(0);
		lv_menu.setLayoutAnimation(lac);
		lv_menu.setOnItemClickListener(this);
		lv_menu.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == lv_menu) {
			toNextActivity(position);
		} else if (parent == gallery) {
			showDialog();
			
			// The progress dialog goes up before the task starts and is dismissed in
			// `ShowGirl.onPostExecute`. The position is reduced modulo the current array length to
			// give an item index.
			new ShowGirl().execute(position % myImageIds.length);
		}
	}

	public void showDialog() {
		// The dialog is indeterminate and cannot be cancelled, so it stays until the task
		// dismisses it.
		progressDialog = ProgressDialog.show(this, "", "", true, false);
	}

	public void toNextActivity(int position) {
		switch (position) {
		case 0:
			Intent intent1 = new Intent();
			// Going to the welcome screen finishes this activity. Opening the instructions does
			// not, so back returns to this round.
			intent1.setClass(this, WelcomeActivity.class);
			startActivity(intent1);
			finish();
			break;

		case 1:
			Intent intent = new Intent();
			intent.setClass(this, InstructionsActivity.class);
			startActivity(intent);
			break;

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event of a press is handled here. It closes the open panels and
		// menu, or else asks whether to quit, and it returns true so the default back action never
		// runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (btn_bg_l.getVisibility() == View.VISIBLE) {
				bt_gb.setVisibility(View.GONE);

				Animation animationCancel_l = layoutAnim(CANCEL_L);
				btn_bg_l.setAnimation(animationCancel_l);
				btn_bg_l.setVisibility(View.GONE);
				Animation animationCancel_r = layoutAnim(CANCEL_R);
				btn_bg_r.setAnimation(animationCancel_r);
				btn_bg_r.setVisibility(View.GONE);
				if (menus != null) {
					menus.clear();
					menus = null;
					lv_menu.setVisibility(View.GONE);
				}
			} else {
				dialog();
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (btn_bg_l.getVisibility() == View.VISIBLE) {
				bt_gb.setVisibility(View.GONE);

				Animation animationCancel_l = layoutAnim(CANCEL_L);
				btn_bg_l.setAnimation(animationCancel_l);
				btn_bg_l.setVisibility(View.GONE);
				Animation animationCancel_r = layoutAnim(CANCEL_R);
				btn_bg_r.setAnimation(animationCancel_r);
				btn_bg_r.setVisibility(View.GONE);
				if (menus != null) {
					menus.clear();
					menus = null;
					lv_menu.setVisibility(View.GONE);
				}
			} else {
				if (menus == null) {
					onOpen();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// 對話框
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Quit the game？");
		builder.setTitle("Quit");
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Confirming the quit opens the menu screen and finishes this round, so
						// the current outfit is not kept.
						Intent intent = new Intent();
						intent.setClass(GameGirl4Activity.this,
								MenuActivity.class);
						GameGirl4Activity.this.startActivity(intent);
						GameGirl4Activity.this.finish();
					}
				});
		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * SHOW_L and SHOW_R show the left and right panels, CANCEL_L and CANCEL_R hide them; any other
	 * code returns null.
	 */
	public Animation layoutAnim(int type) {
		Animation myAnim = null;
		if (type == SHOW_L) {
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_show_l);
		} else if (type == CANCEL_L) {
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_cancel_l);
		} else if (type == SHOW_R) {
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_show_r);
		} else if (type == CANCEL_R) {
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_cancel_r);
		}
		return myAnim;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only when sound is on, either branch ends with a new looping player for the intro track
		// being started. When sound is off, the player paused in `onPause` stays paused.
		if (PreferenceHelper.getSound(context) > 0) {
			if (mp != null) {
				mp.release();
				mp = MediaPlayer.create(this, R.raw.intro);
				mp.setLooping(true);
				mp.start();
			} else {
				mp = new MediaPlayer();
				mp.reset();
				mp = MediaPlayer.create(this, R.raw.intro);
				mp.setLooping(true);
				try {
					mp.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mp.start();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses rather than releases, so `onResume` and the music toggle can still find a
		// non-null player.
		if (mp != null) {
			mp.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mp != null) {
			// Released and set to null so no later call reaches a released player.
			mp.release();
			mp = null;
		}
		System.gc();
		if (adView != null) {
			adView.destroy();
		}
	}

	public void setupAds() {
		// The layout is added on top of the existing content and fills the screen, so the banner
		// is drawn over the game views at the top left.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		addContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// Create the adView
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");
		adView.setAdSize(AdSize.BANNER);

		// Add the adView to it
		layout.addView(adView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		density = dm.density;

		// The cast holds because the ad view was just added with `LinearLayout` parameters.
		LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) adView
				.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
		adView.setLayoutParams(params);
	}

	/**
	 * Reads the outer `type` and writes the outer `girlArr4`, so the category in force when the
	 * task runs decides which slot changes.
	 */
	class ShowGirl extends AsyncTask<Integer, Void, Void> {

		@Override
		protected Void doInBackground(Integer... params) {
			// Pants (3), top (6) and skirt (8) each clear the dress slot. Pants also clear the
			// skirt, and a skirt clears the pants, so a top can stay with either one.
			if (type == 3 || type == 6 || type == 8) {// 如果選的是上衣,褲子,裙子
				girlArr4[7] = -1;
				if (type == 3) {
					girlArr4[8] = -1;
				}
				if (type == 8) {
					girlArr4[3] = -1;
				}
			}
			// A dress clears pants, top and skirt, so it is never stored with any of them.
			if (type == 7) {// 如果選的是連身衣,清除褲子,上衣,裙子
				girlArr4[3] = -1;
				girlArr4[6] = -1;
				girlArr4[8] = -1;
			}
			// Tapping the item already in the slot empties it, and any other item replaces it. For
			// example, slot 6 holding 2 and a tap on item 2 gives -1, and a tap on item 4 gives 4.
			// The clearing above has already been done either way.
			if (girlArr4[type] >= 0 && girlArr4[type] == params[0]) {
				girlArr4[type] = -1;
			} else {
				girlArr4[type] = params[0];
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismisses the dialog raised in `showDialog`, on the UI thread after the outfit array
			// has been updated.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

	}

}
