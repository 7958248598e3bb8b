/*
 * Runs the dressing round for one of five show girls: the player picks a clothing category in a
 * gallery, swipes that category's item pager to dress the girl, then confirms to get a score and a
 * staged results screen. onCreate shows a progress dialog and starts setUI, whose background step
 * init reads the girl arrays, scores and lists from the intent and binds the views, and whose UI
 * step builds the CanvasGirl and wires the ten pagers. When a pager goes idle it hands its page to
 * drawShowGirl, which writes the page into the current girl's eleven-slot array, applies the
 * clothing exclusions and redraws the canvas from that same array. The tick button turns the array
 * into a percentage stored in score, then starts the light chain and a counter thread that shows
 * the number digit by digit. The done button passes every array and score on to the next screen,
 * chosen by showGirlIndex.
 */
package com.braratia.fashionweekforandroid;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.braratia.fashionweekforandroid.adapter.MenuAdapter;
import com.braratia.fashionweekforandroid.adapter.NewGalleryforIconAdapter;
import com.braratia.fashionweekforandroid.adapter.ViewPagerAdapter;
import com.braratia.fashionweekforandroid.tools.CanvasGirl;
import com.braratia.fashionweekforandroid.tools.Const;
import com.braratia.fashionweekforandroid.tools.FixedSpeedScroller;
import com.braratia.fashionweekforandroid.tools.GirlInfo;
import com.braratia.fashionweekforandroid.tools.PreferenceHelper;
import com.braratia.fashionweekforandroid.tools.ViewID;
import com.braratia.fashionweekforandroid.tools.ViewPagerScroller;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nineoldandroids.view.ViewHelper;
import com.tandong.sa.activity.SmartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Handles its own view clicks, gallery selection and side-menu list clicks, each through one
 * switch-based method below.
 */
public class NewGameGirl1Activity extends SmartActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener,
		AdapterView.OnItemClickListener {

	/**
	 * Set to this activity in onCreate; the adapters, dialogs, preferences and toasts all use it.
	 */
	private Context context;
	/**
	 * Read in init; its densityDpi picks the per-density constants and, in the tick handler, the
	 * preview scaling. setupAds reads the metrics again into the same field.
	 */
	private DisplayMetrics dm;

	private ImageView iv_s_arll;
	private ImageView iv_s_arrr;
	private Gallery gallery_icon;
	private NewGalleryforIconAdapter newGalleryAdapter;
	private FixedSpeedScroller mScroller = null;
	private ImageView iv_menu_btn;
	private ImageView iv_tick_btn;
	private Button bt_gb;
	private LinearLayout btn_bg_l;
	private LinearLayout btn_bg_r;
	private ListView lv_menu;
	/**
	 * Non-null while the side menu is open, because onOpen fills it and the back and menu keys
	 * clear it to null. The menu button and the menu key test it so a second open is not stacked
	 * on the first.
	 */
	private ArrayList<Integer> menus;
	private Animation animationMenu;
	private MenuAdapter menuAdapter;
	private LinearLayout btn_guanggao;

	private int motionStatus = 0;
	/**
	 * Codes passed to layoutAnim, one per panel and direction, so a single method can load all
	 * four animations.
	 */
	private static final int SHOW_L = 1;
	private static final int CANCEL_L = 2;
	private static final int SHOW_R = 11;
	private static final int CANCEL_R = 22;

	/**
	 * Item drawable id tables from Const, one per category; init turns each id into one ViewID for
	 * that category's pager.
	 */
	private int[] GlassesImageIds;
	private int[] necklaceImageIds;
	private int[] shoesImageIds;
	private int[] pantsImageIds;
	private int[] bagImageIds;
	private int[] hairImageIds;
	private int[] topImageIds;
	private int[] dressImageIds;
	private int[] skirtImageIds;
	private int[] hatImageIds;

	private LinearLayout btn_girl;

	/**
	 * One list per category, pairing that category's page layout with each item image in the order
	 * of the Const table.
	 */
	private List<ViewID> list_glass;
	private List<ViewID> list_necklace;
	private List<ViewID> list_shoes;
	private List<ViewID> list_pants;
	private List<ViewID> list_bag;
	private List<ViewID> list_hair;
	private List<ViewID> list_top;
	private List<ViewID> list_dress;
	private List<ViewID> list_skirt;
	private List<ViewID> list_hat;
	private ViewID viewID;

	/**
	 * The dressing panel and the results panel; the tick handler hides the first and shows the
	 * second.
	 */
	private RelativeLayout btn_game;
	private RelativeLayout btn_gameover;

	/**
	 * Outfits of the five girls, one array each. As the scoring switch reads them, the slots are 0
	 * slip, 1 glasses, 2 shoes, 3 pants, 4 bag, 5 hair, 6 top, 7 dress, 8 skirt, 9 hat and 10
	 * necklace. -1 means nothing is worn, and any other value indexes that category's Const score
	 * table. init replaces these arrays with the ones from the intent.
	 */
	private int[] girlArr1 = new int[11];
	private int[] girlArr2 = new int[11];
	private int[] girlArr3 = new int[11];
	private int[] girlArr4 = new int[11];
	private int[] girlArr5 = new int[11];

	/**
	 * Read from the intent in init and handed on unchanged by the done button.
	 */
	private List<GirlInfo> girlList = new ArrayList<GirlInfo>();
	private List<GirlInfo> gameshowgirlList = new ArrayList<GirlInfo>();
	/**
	 * The girl's show value from getShow; CanvasGirl gets it with her array at build time and on
	 * every redraw.
	 */
	private String showgirl;

	private ImageView btn_girl1;
	private ImageView btn_girl2;
	private ImageView btn_girl3;
	private ImageView btn_girl4;
	private ImageView btn_girl5;

	private ImageView imageView;
	private ImageView iv_done;
	private ImageView btn_showgirl;

	/**
	 * Canvas position constants, chosen by density in init and passed to CanvasGirl.
	 */
	private int girlX;
	private int girlY;
	private CanvasGirl canvasGirl;
	/**
	 * Which girl this screen dresses, 1 to 5. It selects her girlArr, her base score, her element
	 * of score and the next screen; other values match no case in setArr, drawShowGirl or setUI.
	 */
	private int showGirlIndex;
	private int showGirlIndext;

	private List<View> viewList;
	private ViewPager viewpager_necklace;
	private ViewPager viewpager_shoes;
	private ViewPager viewpager_pants;
	private ViewPager viewpager_bag;
	private ViewPager viewpager_hair;
	private ViewPager viewpager_top;
	private ViewPager viewpager_dress;
	private ViewPager viewpager_skirt;
	private ViewPager viewpager_hat;
	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter_glass;
	private ViewPagerAdapter pagerAdapter_necklace;
	private ViewPagerAdapter pagerAdapter_shoes;
	private ViewPagerAdapter pagerAdapter_pants;
	private ViewPagerAdapter pagerAdapter_bag;
	private ViewPagerAdapter pagerAdapter_hair;

	private ViewPagerAdapter pagerAdapter_top;
	private ViewPagerAdapter pagerAdapter_dress;
	private ViewPagerAdapter pagerAdapter_skirt;
	private ViewPagerAdapter pagerAdapter_hat;

	/**
	 * The page each pager last reported as selected; when that pager goes idle, this value goes to
	 * drawShowGirl as the item index.
	 */
	private int showIndex_glass;
	private int showIndex_necklace;
	private int showIndex_shoes;
	private int showIndex_pants;
	private int showIndex_bag;
	private int showIndex_hair;
	private int showIndex_top;
	private int showIndex_dress;
	private int showIndex_skirt;
	private int showIndex_hat;

	private int distance;
	/**
	 * Fling velocity used by the two arrow buttons, chosen by density in init.
	 */
	private int speed;

	private ImageView iv_selected;
	private ImageView iv_instructions1;
	/**
	 * Starts at 0 while setUI shows instructions1; each tap on the overlay advances it.
	 */
	private int instructionsIndex;

	private ImageView iv_light1;
	private ImageView iv_light2;
	private ImageView iv_light3;
	private ImageView iv_light4;
	private ImageView iv_light5;
	private ImageView iv_light6;
	private ImageView iv_light7;
	private ImageView iv_light8;
	private ImageView iv_light9;
	private ImageView iv_light10;
	private ImageView iv_ALLblack;

	private int iconIndex;

	private Random r;

	private AnimationDrawable light1AnimationDrawable;
	private AnimationDrawable light2AnimationDrawable;
	private AnimationDrawable light3AnimationDrawable;
	private AnimationDrawable light4AnimationDrawable;
	private AnimationDrawable light5AnimationDrawable;
	private AnimationDrawable light6AnimationDrawable;
	private AnimationDrawable light7AnimationDrawable;
	private AnimationDrawable light8AnimationDrawable;
	private AnimationDrawable light9AnimationDrawable;
	private AnimationDrawable light10AnimationDrawable;

	private ImageView iv_black;
	/**
	 * The zoom on iv_black started by the tick handler; when it ends it hides iv_black, and the
	 * done button waits for that.
	 */
	private ScaleAnimation animation;

	/**
	 * Counts the lights shown in the current run of showLight; when it wraps to 0, the next light
	 * is light 1 rather than a random one.
	 */
	private int lightIndex;
	private int imageID;
	/**
	 * The girl's hair id from the intent; setArr writes it into slot 5 of her array.
	 */
	private int HairID;

	private ImageView imageView1;

	/**
	 * Base scores of the five girls from the score1 to score5 int extras, widened to float; the
	 * tick handler starts the current girl's sum from hers.
	 */
	private float score1;
	private float score2;
	private float score3;
	private float score4;
	private float score5;
	private int allScore;

	private ImageView iv_bai;
	private ImageView iv_shi;
	private ImageView iv_ge;
	private ImageView iv_gang;

	private ImageView iv_budongbai;
	private ImageView iv_budongshi;
	private ImageView iv_budongge;

	private ImageView iv_txt_total;
	private ImageView iv_totalbai;
	private ImageView iv_totalshi;
	private ImageView iv_totalge;
	private ImageView iv_topbg;
	private ImageView btn_share;
	private AdView adView;
	private InterstitialAd interstitial;

	/**
	 * Shown by onCreate and by the share button. setUI, drawShowGirl, ShareImage and shareMsg
	 * dismiss it when it is set.
	 */
	private ProgressDialog progressDialog;

	private float density;
	private int height;
	private int width;
	private View v;

	/**
	 * Category chosen in the gallery, 0 to 9; drawShowGirl writes the item into slot type + 1. It
	 * starts at 0, glasses, which matches the pager that setUI leaves visible.
	 */
	private int type = 0;

	/**
	 * Lets onItemSelected skip its first event, so the pager setup done by setUI stays as it is.
	 */
	private boolean isFirstPlay = true;
	private ViewPager viewpager_glass = null;

	private View[] viewArr = new View[5];

	/**
	 * Background music player; onResume replaces it, onPause pauses it and onDestroy releases it.
	 */
	private MediaPlayer mp;

	private Bitmap[] numBitmap = new Bitmap[10];

	private Bitmap[] girlBitmap = new Bitmap[1];

	/**
	 * Root view recorded by the View-based setContentView overrides; nullViewDrawablesRecursive
	 * walks it before the screen is left.
	 */
	private ViewGroup m_contentView = null;

	/**
	 * Per-girl percentage scores from the intent; this screen writes the element of the girl it
	 * dresses.
	 */
	private int[] score = new int[5];
	
	/**
	 * The progress dialog goes up before setUI starts, so the screen stays covered while init
	 * runs; setUI dismisses it. The banner is set up only when isHaveNetwork finds an available
	 * network, and btn_guanggao is painted black behind it.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_game);
		context = NewGameGirl1Activity.this;
		if(mp==null){
			mp = new MediaPlayer();
		}
		showDialog();
		new setUI().execute();
		
		// The ad container is looked up here on the UI thread, apart from the views that init
		// binds on setUI's worker thread.
		btn_guanggao = (LinearLayout)findViewById(R.id.btn_guanggao);
		if(isHaveNetwork()){
			btn_guanggao.setBackgroundColor(Color.BLACK);
			setupAds();
		}
	}

	/**
	 * Runs on setUI's worker thread. It sets the density constants, reads every intent extra,
	 * resets the current girl's array through setArr, looks up the views and builds the ten ViewID
	 * lists, and setUI.onPostExecute relies on all of these being set. The girlinfo extra is
	 * required, since its hair id and show value are read directly.
	 */
	private void init() {
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 480, 320 and 240 are the platform's xxhdpi, xhdpi and hdpi densities. Any other density
		// takes the values of the nearest of them, and lower ones those of 240.
		if (dm.densityDpi >= 400) {
			distance = Const.distance_XXHIGH;
			speed = Const.speed_new_XXHDPI;
			girlX = Const.girlX_XXHDPI;
			girlY = Const.girlY_XXHDPI;
		} else if (dm.densityDpi >= 280) {
			distance = Const.distance_XHIGH;
			// Within this density band, a screen whose horizontal dpi truncates to 345 gets its
			// own fling speed.
			if ((int) dm.xdpi == 345) {
				speed = Const.speed_new_XXHDPI_MI2;
			} else {
				speed = Const.speed_new_XHDPI;
			}
			girlX = Const.girlX_XHDPI;
			girlY = Const.girlY_XHDPI;
		} else {
			distance = Const.distance_HDPI;
			speed = Const.speed_new_HDPI;
			girlX = Const.girlX_HDPI;
			girlY = Const.girlY_HDPI;
		}

		GirlInfo girl = (GirlInfo) getIntent().getSerializableExtra("girlinfo");
		HairID = girl.getHairID();
		girlList = (List<GirlInfo>) getIntent().getSerializableExtra("info");
		gameshowgirlList = (List<GirlInfo>) getIntent().getSerializableExtra(
				"gameshowgirlList");
		showgirl = girl.getShow();
		showGirlIndex = getIntent().getIntExtra("showGirlIndex", 0);
		girlArr1 = getIntent().getIntArrayExtra("girlArr1");
		girlArr2 = getIntent().getIntArrayExtra("girlArr2");
		girlArr3 = getIntent().getIntArrayExtra("girlArr3");
		girlArr4 = getIntent().getIntArrayExtra("girlArr4");
		girlArr5 = getIntent().getIntArrayExtra("girlArr5");

		// Missing score extras read as 0.
		score1 = getIntent().getIntExtra("score1", 0);
		score2 = getIntent().getIntExtra("score2", 0);
		score3 = getIntent().getIntExtra("score3", 0);
		score4 = getIntent().getIntExtra("score4", 0);
		score5 = getIntent().getIntExtra("score5", 0);
		// The intent's array replaces the five-element default; the tick handler writes one
		// element of it, and the done button sends it back out whole and as score1 to score5.
		score = getIntent().getIntArrayExtra("score");

		// Must come after the girlArr extras and HairID are read, because it resets in place the
		// array the intent supplied.
		setArr();

		iv_s_arll = (ImageView) findViewById(R.id.iv_s_arll);
		iv_s_arll.setOnClickListener(this);
		iv_s_arrr = (ImageView) findViewById(R.id.iv_s_arrr);
		iv_s_arrr.setOnClickListener(this);

		iv_menu_btn = (ImageView) findViewById(R.id.iv_menu_btn);
		iv_menu_btn.setOnClickListener(this);
		iv_tick_btn = (ImageView) findViewById(R.id.iv_tick_btn);
		iv_tick_btn.setOnClickListener(this);
		iv_selected = (ImageView) findViewById(R.id.iv_selected);

		iv_instructions1 = (ImageView) findViewById(R.id.iv_instructions1);
		iv_instructions1.setOnClickListener(this);

		gallery_icon = (Gallery) findViewById(R.id.gallery_icon);
		gallery_icon.setOnItemSelectedListener(this);
		// Built here over Const.gameUIForIcon but attached to the gallery only in
		// setUI.onPostExecute.
		newGalleryAdapter = new NewGalleryforIconAdapter(context,
				Const.gameUIForIcon);

		lv_menu = (ListView) findViewById(R.id.lv_menu);
		btn_bg_r = (LinearLayout) findViewById(R.id.btn_bg_r);
		btn_bg_l = (LinearLayout) findViewById(R.id.btn_bg_l);
		bt_gb = (Button) findViewById(R.id.bt_gb);

		btn_girl = (LinearLayout) findViewById(R.id.btn_girl);

		GlassesImageIds = Const.glassesImageIds;
		necklaceImageIds = Const.necklaceImageIds;
		shoesImageIds = Const.shoesImageIds;
		pantsImageIds = Const.pantsImageIds;
		bagImageIds = Const.bagImageIds;
		hairImageIds = Const.hairImageIds;

		topImageIds = Const.topImageIds;
		dressImageIds = Const.dressImageIds;
		skirtImageIds = Const.skirtImageIds;
		hatImageIds = Const.hatImageIds;

		list_glass = new ArrayList<ViewID>();
		list_necklace = new ArrayList<ViewID>();
		list_shoes = new ArrayList<ViewID>();
		list_pants = new ArrayList<ViewID>();
		list_bag = new ArrayList<ViewID>();
		list_hair = new ArrayList<ViewID>();

		list_top = new ArrayList<ViewID>();
		list_dress = new ArrayList<ViewID>();
		list_skirt = new ArrayList<ViewID>();
		list_hat = new ArrayList<ViewID>();

		// Each item id becomes a ViewID with the category's page layout, so the list keeps the
		// order of the Const id table.
		for (int i = 0; i < GlassesImageIds.length; i++) {
			viewID = new ViewID(R.layout.viewpager_item_glasses,
					GlassesImageIds[i]);
			list_glass.add(viewID);
		}

		for (int i = 0; i < necklaceImageIds.length; i++) {
			viewID = new ViewID(R.layout.viewpager_item_necklace,
					necklaceImageIds[i]);
			list_necklace.add(viewID);
		}

		for (int i = 0; i < shoesImageIds.length; i++) {
			viewID = new ViewID(R.layout.viewpager_item_shoes, shoesImageIds[i]);
			list_shoes.add(viewID);
		}

		for (int i = 0; i < pantsImageIds.length; i++) {
			viewID = new ViewID(R.layout.viewpager_item_pants, pantsImageIds[i]);
			list_pants.add(viewID);
		}

		for (int i = 0; i < bagImageIds.length; i++) {
			viewID = new ViewID(R.layout.viewpager_item_bag, bagImageIds[i]);
			list_bag.add(viewID);
		}

		for (int i = 0; i < hairImageIds.length; i++) {
			viewID = new ViewID(R.layout.viewpager_item_hair, hairImageIds[i]);
			list_hair.add(viewID);
		}

		for (int i = 0; i < topImageIds.length; i++) {
			viewID = new ViewID(R.layout.viewpager_item_top, topImageIds[i]);
			list_top.add(viewID);
		}
		for (int i = 0; i < dressImageIds.length; i++) {
			viewID = new ViewID(R.layout.viewpager_item_dress, dressImageIds[i]);
			list_dress.add(viewID);
		}
		for (int i = 0; i < skirtImageIds.length; i++) {
			viewID = new ViewID(R.layout.viewpager_item_skirt, skirtImageIds[i]);
			list_skirt.add(viewID);
		}
		for (int i = 0; i < hatImageIds.length; i++) {
			viewID = new ViewID(R.layout.viewpager_item_hat, hatImageIds[i]);
			list_hat.add(viewID);
		}

		viewpager_glass = (ViewPager) findViewById(R.id.viewpager_glass);
		viewpager_necklace = (ViewPager) findViewById(R.id.viewpager_necklace);
		viewpager_shoes = (ViewPager) findViewById(R.id.viewpager_shoes);
		viewpager_pants = (ViewPager) findViewById(R.id.viewpager_pants);
		viewpager_bag = (ViewPager) findViewById(R.id.viewpager_bag);
		viewpager_hair = (ViewPager) findViewById(R.id.viewpager_hair);
		viewpager_top = (ViewPager) findViewById(R.id.viewpager_top);
		viewpager_dress = (ViewPager) findViewById(R.id.viewpager_dress);
		viewpager_skirt = (ViewPager) findViewById(R.id.viewpager_skirt);
		viewpager_hat = (ViewPager) findViewById(R.id.viewpager_hat);

		// The scroller setup is applied to all ten pagers before setUI attaches their adapters.
		ViewPagerScroller scr = new ViewPagerScroller(context);
		scr.initViewPagerScroll(viewpager_glass);
		scr.initViewPagerScroll(viewpager_necklace);
		scr.initViewPagerScroll(viewpager_shoes);
		scr.initViewPagerScroll(viewpager_pants);
		scr.initViewPagerScroll(viewpager_bag);
		scr.initViewPagerScroll(viewpager_hair);
		scr.initViewPagerScroll(viewpager_top);
		scr.initViewPagerScroll(viewpager_dress);
		scr.initViewPagerScroll(viewpager_skirt);
		scr.initViewPagerScroll(viewpager_hat);

		// Hair ids 0 to 4 each pick a newshowgirl drawable; any other id leaves imageID unchanged.
		switch (girl.getHairID()) {
		case 0:
			imageID = R.drawable.newshowgirl0;
			break;
		case 1:
			imageID = R.drawable.newshowgirl1;
			break;
		case 2:
			imageID = R.drawable.newshowgirl2;
			break;
		case 3:
			imageID = R.drawable.newshowgirl3;
			break;
		case 4:
			imageID = R.drawable.newshowgirl4;
			break;

		default:
			break;
		}

		btn_game = (RelativeLayout) findViewById(R.id.btn_game);
		btn_gameover = (RelativeLayout) findViewById(R.id.btn_gameover);

		r = new Random();

		iv_done = (ImageView) findViewById(R.id.iv_done);
		iv_done.setOnClickListener(this);

		iv_light1 = (ImageView) findViewById(R.id.iv_light1);
		iv_light2 = (ImageView) findViewById(R.id.iv_light2);
		iv_light3 = (ImageView) findViewById(R.id.iv_light3);
		iv_light4 = (ImageView) findViewById(R.id.iv_light4);
		iv_light5 = (ImageView) findViewById(R.id.iv_light5);
		iv_light6 = (ImageView) findViewById(R.id.iv_light6);
		iv_light7 = (ImageView) findViewById(R.id.iv_light7);
		iv_light8 = (ImageView) findViewById(R.id.iv_light8);
		iv_light9 = (ImageView) findViewById(R.id.iv_light9);
		iv_light10 = (ImageView) findViewById(R.id.iv_light10);
		iv_ALLblack = (ImageView) findViewById(R.id.iv_ALLblack);

		btn_showgirl = (ImageView) findViewById(R.id.btn_showgirl);

		btn_girl1 = (ImageView) findViewById(R.id.btn_girl1);
		btn_girl2 = (ImageView) findViewById(R.id.btn_girl2);
		btn_girl3 = (ImageView) findViewById(R.id.btn_girl3);
		btn_girl4 = (ImageView) findViewById(R.id.btn_girl4);
		btn_girl5 = (ImageView) findViewById(R.id.btn_girl5);
		iv_black = (ImageView) findViewById(R.id.iv_black);

		// The light backgrounds have to be AnimationDrawables, because showLight starts them and
		// adds up their frame durations.
		light1AnimationDrawable = (AnimationDrawable) iv_light1.getBackground();
		light2AnimationDrawable = (AnimationDrawable) iv_light2.getBackground();
		light3AnimationDrawable = (AnimationDrawable) iv_light3.getBackground();
		light4AnimationDrawable = (AnimationDrawable) iv_light4.getBackground();
		light5AnimationDrawable = (AnimationDrawable) iv_light5.getBackground();
		light6AnimationDrawable = (AnimationDrawable) iv_light6.getBackground();
		light7AnimationDrawable = (AnimationDrawable) iv_light7.getBackground();
		light8AnimationDrawable = (AnimationDrawable) iv_light8.getBackground();
		light9AnimationDrawable = (AnimationDrawable) iv_light9.getBackground();
		light10AnimationDrawable = (AnimationDrawable) iv_light10
				.getBackground();

		imageView1 = (ImageView) findViewById(R.id.imageView1);

		iv_bai = (ImageView) findViewById(R.id.iv_bai);
		iv_shi = (ImageView) findViewById(R.id.iv_shi);
		iv_ge = (ImageView) findViewById(R.id.iv_ge);
		iv_gang = (ImageView) findViewById(R.id.iv_gang);
		iv_budongbai = (ImageView) findViewById(R.id.iv_budongbai);
		iv_budongshi = (ImageView) findViewById(R.id.iv_budongshi);
		iv_budongge = (ImageView) findViewById(R.id.iv_budongge);

		iv_txt_total = (ImageView) findViewById(R.id.iv_txt_total);
		iv_totalbai = (ImageView) findViewById(R.id.iv_totalbai);
		iv_totalshi = (ImageView) findViewById(R.id.iv_totalshi);
		iv_totalge = (ImageView) findViewById(R.id.iv_totalge);

		btn_share = (ImageView) findViewById(R.id.btn_share);
		btn_share.setOnClickListener(this);

	}

	
	/**
	 * Resets only the current girl's array: every slot becomes -1, then slot 5 becomes HairID and
	 * slot 0 becomes 0. With HairID 3, an eleven-slot array becomes 0, -1, -1, -1, -1, 3, -1, -1,
	 * -1, -1, -1. The other girls' arrays keep what the intent brought, and a showGirlIndex
	 * outside 1 to 5 changes nothing.
	 */
	public  void setArr() {
		switch (showGirlIndex) {
		case 1:
			for (int i = 0; i < girlArr1.length; i++) {
				girlArr1[i] = -1;
				if (i == 5) {
					girlArr1[i] = HairID;
				}
				if (i == 0) {
					girlArr1[i] = 0;
				}
			}
			break;
		case 2:
			for (int i = 0; i < girlArr2.length; i++) {
				girlArr2[i] = -1;
				if (i == 5) {
					girlArr2[i] = HairID;
				}
				if (i == 0) {
					girlArr2[i] = 0;
				}
			}
			break;
		case 3:
			for (int i = 0; i < girlArr3.length; i++) {
				girlArr3[i] = -1;
				if (i == 5) {
					girlArr3[i] = HairID;
				}
				if (i == 0) {
					girlArr3[i] = 0;
				}
			}
			break;
		case 4:
			for (int i = 0; i < girlArr4.length; i++) {
				girlArr4[i] = -1;
				if (i == 5) {
					girlArr4[i] = HairID;
				}
				if (i == 0) {
					girlArr4[i] = 0;
				}
			}
			break;
		case 5:
			for (int i = 0; i < girlArr5.length; i++) {
				girlArr5[i] = -1;
				if (i == 5) {
					girlArr5[i] = HairID;
				}
				if (i == 0) {
					girlArr5[i] = 0;
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Dispatches by view id. Tick and done end the round: tick scores the outfit and stages the
	 * results, and done moves on to the next screen once the results zoom has finished.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_done:
			// iv_black becomes GONE only when the tick handler's zoom ends, so taps while the zoom
			// is still running do nothing.
			if (iv_black.getVisibility() == View.GONE) {
				// The canvas is removed and drawables dropped before handing the show on to the
				// next man screen (manEndActivity after the fifth girl) and finishing.
				canvasGirl.remove();
				nullViewDrawablesRecursive(m_contentView);
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("info", (Serializable) girlList);
				bundle.putSerializable("gameshowgirlList",
						(Serializable) gameshowgirlList);
				intent.putExtras(bundle);
				intent.putExtra("girlArr1", girlArr1);
				intent.putExtra("girlArr2", girlArr2);
				intent.putExtra("girlArr3", girlArr3);
				intent.putExtra("girlArr4", girlArr4);
				intent.putExtra("girlArr5", girlArr5);
				intent.putExtra("score", score);
				// Each score also goes out as its own int extra, score1 to score5, the same keys
				// that init reads here.
				for (int i = 0; i < score.length; i++) {
					intent.putExtra("score" + (i + 1), score[i]);
				}
				// The screen is picked from the array by showGirlIndex - 1, so girl 2 goes on to
				// man3Activity.
				intent.setClass(this, new Class<?>[] { man2Activity.class,
						man3Activity.class, man4Activity.class,
						man5Activity.class, manEndActivity.class }[showGirlIndex - 1]);
				startActivity(intent);
				this.finish();
			}
			break;
		case R.id.btn_share:
			// The dialog stays up during the capture; ShareImage or shareMsg dismisses it.
			showDialog();
			new ShareImage().execute();
			break;

		case R.id.iv_instructions1:
			// The index is incremented before the switch, so the first tap shows instructions2.
			// The third tap hides the overlay and stores -1 through setFirstGame. Later taps fall
			// to default and do nothing.
			instructionsIndex++;
			switch (instructionsIndex) {
			case 0:
				iv_instructions1.setBackgroundResource(R.drawable.instructions1);
				break;
			case 1:
				iv_instructions1.setBackgroundResource(R.drawable.instructions2);
				break;
			case 2:
				iv_instructions1.setBackgroundResource(R.drawable.instructions3);
				break;
			case 3:
				iv_instructions1.setVisibility(View.GONE);
				PreferenceHelper.setFirstGame(NewGameGirl1Activity.this, -1);
				break;

			default:
				break;
			}
			break;

		case R.id.iv_s_arll:
			// A negative velocity flings the gallery one way and a positive one the other; the
			// size is the speed chosen by density in init.
			gallery_icon.onFling(null, null, -speed, 0);
			break;
		case R.id.iv_s_arrr:
			gallery_icon.onFling(null, null, speed, 0);
			break;
		case R.id.iv_menu_btn:
			// onOpen runs only while the menu is closed, so repeated taps do not stack menus.
			if (menus == null) {
				onOpen();
			}
			break;
		case R.id.iv_tick_btn:
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// Adds up, for every worn slot (>= 0) of the girl being dressed, the score of that
			// item from the Const table for that slot's category, into her own score.
			int[] girlArr = new int[][] { girlArr1, girlArr2, girlArr3,
					girlArr4, girlArr5 }[showGirlIndex - 1];
			// The sum starts from the girl's base score from the intent, not from zero.
			float girlScore = new float[] { score1, score2, score3, score4,
					score5 }[showGirlIndex - 1];
			for (int i = 0; i < girlArr.length; i++) {
				if (girlArr[i] >= 0) {
					switch (i) {
					case 0:
						girlScore += Const.slipScore[girlArr[i]];
						break;
					case 1:
						girlScore += Const.glassesScore[girlArr[i]];
						break;
					case 2:
						girlScore += Const.shoesScore[girlArr[i]];
						break;
					case 3:
						girlScore += Const.pantsScore[girlArr[i]];
						break;
					case 4:
						girlScore += Const.bagScore[girlArr[i]];
						break;
					case 5:
						girlScore += Const.hairScore[girlArr[i]];
						break;
					case 6:
						girlScore += Const.topScore[girlArr[i]];
						break;
					case 7:
						girlScore += Const.dressScore[girlArr[i]];
						break;
					case 8:
						girlScore += Const.skirtScore[girlArr[i]];

						break;
					case 9:
						girlScore += Const.hatScore[girlArr[i]];
						break;
					case 10:
						girlScore += Const.necklaceScore[girlArr[i]];
						break;

					default:
						break;
					}
				}
			}
			// The sum is scaled by 100/900 and then truncated: a sum of 450 gives 50, 899 gives 99
			// and 900 gives 100. Sums below 9, a bare base of 0 among them, would give less than 1
			// and are raised to 1.
			float myscore = (girlScore)*100/900;
			if (myscore<1) {
				myscore = 1;
			}
			// Only the current girl's element is written; the other elements keep the values from
			// the intent.
			score[showGirlIndex - 1] = (int) myscore;

			// Swaps the dressing panel for the results panel and hides the lights and the number
			// views, so the light chain and the counter start on a cleared stage.
			btn_game.setVisibility(View.GONE);
			btn_gameover.setVisibility(View.VISIBLE);

			iv_light1.setVisibility(View.GONE);
			iv_light2.setVisibility(View.GONE);
			iv_light3.setVisibility(View.GONE);
			iv_light4.setVisibility(View.GONE);
			iv_light5.setVisibility(View.GONE);
			iv_light6.setVisibility(View.GONE);
			iv_light7.setVisibility(View.GONE);
			iv_light8.setVisibility(View.GONE);
			iv_light9.setVisibility(View.GONE);
			iv_light10.setVisibility(View.GONE);
			iv_totalbai.setVisibility(View.GONE);
			iv_totalshi.setVisibility(View.GONE);
			iv_ALLblack.setVisibility(View.GONE);
			btn_girl1.setVisibility(View.INVISIBLE);
			btn_girl2.setVisibility(View.INVISIBLE);
			btn_girl3.setVisibility(View.INVISIBLE);
			btn_girl4.setVisibility(View.INVISIBLE);
			btn_girl5.setVisibility(View.INVISIBLE);
			imageView1.setVisibility(View.INVISIBLE);
			iv_bai.setVisibility(View.INVISIBLE);
			iv_shi.setVisibility(View.INVISIBLE);
			iv_ge.setVisibility(View.INVISIBLE);
			iv_gang.setVisibility(View.INVISIBLE);
			iv_budongbai.setVisibility(View.INVISIBLE);
			iv_budongshi.setVisibility(View.INVISIBLE);
			iv_budongge.setVisibility(View.INVISIBLE);

			// iv_black grows from its own size to ten times that size about its centre over one
			// second. The listener then hides it, which lets the done button act.
			animation = new ScaleAnimation(1f, 10f, 1f, 10f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			animation.setDuration(1000);
			animation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					iv_black.setVisibility(View.GONE);
				}
			});

			// Starts the light chain at light 1; showLight keeps it going.
			showLight(iv_light1, light1AnimationDrawable);
			iv_black.setAnimation(animation);
			animation.startNow();
			
			// The preview is the current canvas scaled to 70%, at every density.
			Bitmap bit = null;
			if (dm.densityDpi >= 400) {
				bit = big(canvasGirl.getBitmapCanvas());
			} else if (dm.densityDpi >= 280) {
				bit = small_720(canvasGirl.getBitmapCanvas());
			} else {
				bit = small(canvasGirl.getBitmapCanvas());
			}
			
			// The preview is set before the canvas is removed on the next line, since it is taken
			// from the canvas bitmap.
			btn_showgirl.setImageBitmap(bit);
			canvasGirl.remove();
			// The counter thread sends num + 1 messages, each one after d ms, so the count takes
			// about a second whatever the score. For 50, d is 1000 / 51 = 19 and 51 steps take 969
			// ms.
			int d = 1000/(score[showGirlIndex - 1]+1);
			new Thread(new girlAllScoreRunnable(score[showGirlIndex - 1], d)).start();
			// Asks for an interstitial, which is shown as soon as it loads.
			setupinterads();

			break;

		default:
			break;
		}
	}

	/**
	 * Decodes an asset into a Bitmap. An IOException is printed and null is returned, and a stream
	 * BitmapFactory cannot decode also gives null.
	 */
	private Bitmap getImageFromAssetsFile(String fileName) {
		Bitmap image = null;
		AssetManager am = context.getResources().getAssets();
		InputStream is;
		try {
			is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}

	/**
	 * Returns a filtered copy at 60% in each direction, so 1000 by 1500 becomes 600 by 900.
	 */
	private Bitmap smallTo720(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(0.6f, 0.6f);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

	/**
	 * Returns a filtered copy at 50% in each direction, so 1000 by 1500 becomes 500 by 750.
	 */
	private Bitmap smallTo480(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(0.5f, 0.5f);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

	/**
	 * Music plays only when the sound preference is above 0. onCreate always creates mp, so the
	 * first branch is the usual one: the old player is released and a new one looping R.raw.intro
	 * is started, which means each resume plays the track from its start.
	 */
	@Override
	protected void onResume() {
		super.onResume();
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

	/**
	 * Pauses instead of releasing the player; onResume releases and replaces it later.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mp != null) {
			mp.pause();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the player and the banner and ends the lights. mp is set to null so any later
		// call sees no player.
		super.onDestroy();
		if (mp != null) {
			mp.release();
			mp = null;
		}
		myMessageHandler.removeCallbacksAndMessages(null);
		System.gc();

		if (adView != null) {
			adView.destroy();
		}

		if (interstitial != null) {
			interstitial = null;
		}

	}

	/**
	 * Shows an empty, indeterminate progress dialog that cannot be cancelled, and keeps it in
	 * progressDialog for whichever task dismisses it.
	 */
	public void showDialog() {

		progressDialog = ProgressDialog.show(NewGameGirl1Activity.this, "", "",
				true, false);
	}

	/**
	 * Back with no repeat closes the side menu if its panels are showing and otherwise asks
	 * whether to quit; either way the key is consumed. The menu key opens or closes the side menu
	 * and then still goes to the superclass, and other keys go straight there.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Animation animationCancel_l;
		Animation animationCancel_r;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (btn_bg_l.getVisibility() == View.VISIBLE) {
				bt_gb.setVisibility(View.GONE);
				animationCancel_l = layoutAnim(CANCEL_L);
				btn_bg_l.setAnimation(animationCancel_l);
				btn_bg_l.setVisibility(View.GONE);
				animationCancel_r = layoutAnim(CANCEL_R);
				btn_bg_r.setAnimation(animationCancel_r);
				btn_bg_r.setVisibility(View.GONE);
				// Setting menus to null lets the menu button and the menu key open the menu again.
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
				animationCancel_l = layoutAnim(CANCEL_L);
				btn_bg_l.setAnimation(animationCancel_l);
				btn_bg_l.setVisibility(View.GONE);
				animationCancel_r = layoutAnim(CANCEL_R);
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

	/**
	 * Yes removes the canvas, empties btn_girl, drops the drawables and returns to MenuActivity,
	 * finishing this screen; No only closes the dialog.
	 */
	protected void dialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Quit the game？");

		builder.setTitle("Quit");

		builder.setPositiveButton("Yes",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						canvasGirl.remove();
						btn_girl.removeAllViews();
						nullViewDrawablesRecursive(m_contentView);
						Intent intent = new Intent();
						intent.setClass(NewGameGirl1Activity.this,
								MenuActivity.class);
						startActivity(intent);
						finish();
					}
				});

		builder.setNegativeButton("No",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * Shows bt_gb, slides in both panels and fills lv_menu with two entries, whose positions
	 * toNextActivity handles. The entries animate in one after another through a layout animation.
	 */
	public void onOpen() {
		bt_gb.setVisibility(View.VISIBLE);
		Animation animationShow_l = layoutAnim(SHOW_L);
		btn_bg_l.setAnimation(animationShow_l);
		btn_bg_l.setVisibility(View.VISIBLE);
		Animation animationShow_r = layoutAnim(SHOW_R);
		btn_bg_r.setAnimation(animationShow_r);
		btn_bg_r.setVisibility(View.VISIBLE);
		// Once menus is non-null the menu counts as open.
		menus = new ArrayList<Integer>();
		menus.add(R.drawable.mbtn1);
		menus.add(R.drawable.mbtn5);

		menuAdapter = new MenuAdapter(this, menus);
		lv_menu.setAdapter(menuAdapter);
		animationMenu = AnimationUtils
				.loadAnimation(this, R.anim.anim_menu_list);
		LayoutAnimationController lac = new LayoutAnimationController(
				animationMenu);
		lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
		lv_menu.setLayoutAnimation(lac);
		lv_menu.setOnItemClickListener(this);
		lv_menu.setVisibility(View.VISIBLE);
	}

	/**
	 * Any code other than the four constants returns null.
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

	/**
	 * Hides all ten pagers and then shows the one for the chosen category. The position is reduced
	 * modulo the length of the name table; with ten names, position 1073741821 gives type 1 and
	 * shows the shoes pager.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// The first event is skipped, so the glasses pager that setUI left visible stays in place.
		if (isFirstPlay) {
			isFirstPlay = false;
		} else {
			type = position % Const.gameUIForName.length;
			viewpager_glass.setVisibility(View.GONE);
			viewpager_necklace.setVisibility(View.GONE);
			viewpager_shoes.setVisibility(View.GONE);
			viewpager_pants.setVisibility(View.GONE);
			viewpager_bag.setVisibility(View.GONE);
			viewpager_hair.setVisibility(View.GONE);
			viewpager_top.setVisibility(View.GONE);
			viewpager_dress.setVisibility(View.GONE);
			viewpager_skirt.setVisibility(View.GONE);
			viewpager_hat.setVisibility(View.GONE);

			// The cases follow the gallery's categories, not the field order: 1 is shoes and 9 is
			// necklace, matching slots 2 and 10 of a girl array.
			switch (type) {
			case 0:
				viewpager_glass.setVisibility(View.VISIBLE);
				break;
			case 1:
				viewpager_shoes.setVisibility(View.VISIBLE);
				break;
			case 2:
				viewpager_pants.setVisibility(View.VISIBLE);
				break;
			case 3:
				viewpager_bag.setVisibility(View.VISIBLE);
				break;
			case 4:
				viewpager_hair.setVisibility(View.VISIBLE);
				break;
			case 5:
				viewpager_top.setVisibility(View.VISIBLE);
				break;
			case 6:
				viewpager_dress.setVisibility(View.VISIBLE);
				break;
			case 7:
				viewpager_skirt.setVisibility(View.VISIBLE);
				break;
			case 8:
				viewpager_hat.setVisibility(View.VISIBLE);
				break;
			case 9:
				viewpager_necklace.setVisibility(View.VISIBLE);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Tracks the selected page. While the pager is being dragged it is made visible. When it is
	 * idle again it goes back to alpha 0 and the girl is redrawn with that page as the new item.
	 * The other nine listeners follow the same pattern.
	 */
	class ViewPagerPageChangeListener_glass implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		public void onPageSelected(int page) {
			showIndex_glass = page;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Only dragging and idle matter here, and settling changes nothing. A drag that returns to
		 * the same page still queues a redraw with that page.
		 */
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				ViewHelper.setAlpha(viewpager_glass, 10);
			} else if (state == ViewPager.SCROLL_STATE_IDLE) {
				ViewHelper.setAlpha(viewpager_glass, 0);
				new drawShowGirl().execute(showIndex_glass);
			}
		}
	}

	class ViewPagerPageChangeListener_necklace implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		public void onPageSelected(int page) {
			showIndex_necklace = page;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				ViewHelper.setAlpha(viewpager_necklace, 10);
			} else if (state == ViewPager.SCROLL_STATE_IDLE) {
				ViewHelper.setAlpha(viewpager_necklace, 0);
				new drawShowGirl().execute(showIndex_necklace);
			}
		}
	}

	class ViewPagerPageChangeListener_shoes implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		public void onPageSelected(int page) {
			showIndex_shoes = page;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				ViewHelper.setAlpha(viewpager_shoes, 10);
			} else if (state == ViewPager.SCROLL_STATE_IDLE) {

				ViewHelper.setAlpha(viewpager_shoes, 0);
				new drawShowGirl().execute(showIndex_shoes);
			}
		}
	}

	class ViewPagerPageChangeListener_pants implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		public void onPageSelected(int page) {
			showIndex_pants = page;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				ViewHelper.setAlpha(viewpager_pants, 10);
			} else if (state == ViewPager.SCROLL_STATE_IDLE) {
				ViewHelper.setAlpha(viewpager_pants, 0);
				new drawShowGirl().execute(showIndex_pants);
			}
		}
	}

	class ViewPagerPageChangeListener_bag implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		public void onPageSelected(int page) {
			showIndex_bag = page;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				ViewHelper.setAlpha(viewpager_bag, 10);
			} else if (state == ViewPager.SCROLL_STATE_IDLE) {
				ViewHelper.setAlpha(viewpager_bag, 0);
				new drawShowGirl().execute(showIndex_bag);
			}
		}
	}

	class ViewPagerPageChangeListener_hair implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		public void onPageSelected(int page) {
			showIndex_hair = page;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Two separate ifs instead of else-if; because the states are distinct, the effect is the
		 * same as in the other listeners.
		 */
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				ViewHelper.setAlpha(viewpager_hair, 10);
			}
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				ViewHelper.setAlpha(viewpager_hair, 0);
				new drawShowGirl().execute(showIndex_hair);
			}
		}

	}

	class ViewPagerPageChangeListener_top implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		public void onPageSelected(int page) {
			showIndex_top = page;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				ViewHelper.setAlpha(viewpager_top, 10);
			} else if (state == ViewPager.SCROLL_STATE_IDLE) {
				ViewHelper.setAlpha(viewpager_top, 0);
				new drawShowGirl().execute(showIndex_top);
			}
		}

	}

	class ViewPagerPageChangeListener_dress implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		public void onPageSelected(int page) {
			showIndex_dress = page;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				ViewHelper.setAlpha(viewpager_dress, 10);
			} else if (state == ViewPager.SCROLL_STATE_IDLE) {
				ViewHelper.setAlpha(viewpager_dress, 0);
				new drawShowGirl().execute(showIndex_dress);
			}
		}
	}

	class ViewPagerPageChangeListener_skirt implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		public void onPageSelected(int page) {
			showIndex_skirt = page;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				ViewHelper.setAlpha(viewpager_skirt, 10);
			} else if (state == ViewPager.SCROLL_STATE_IDLE) {
				ViewHelper.setAlpha(viewpager_skirt, 0);
				new drawShowGirl().execute(showIndex_skirt);
			}
		}
	}

	class ViewPagerPageChangeListener_hat implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		public void onPageSelected(int page) {
			showIndex_hat = page;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {
				ViewHelper.setAlpha(viewpager_hat, 10);
			} else if (state == ViewPager.SCROLL_STATE_IDLE) {
				ViewHelper.setAlpha(viewpager_hat, 0);
				new drawShowGirl().execute(showIndex_hat);
			}
		}
	}

	/**
	 * Writes the chosen item into slot type + 1 of the current girl's array, applies the clothing
	 * exclusions, then redraws. type is taken when the task is made, so a category change while
	 * the task is queued does not move the item into the new category.
	 */
	class drawShowGirl extends AsyncTask<Integer, Void, Void> {
		private final int type = NewGameGirl1Activity.this.type;

		@Override
		protected Void doInBackground(Integer... params) {
			// The item goes into slot type + 1, and then the exclusions run. A dress (type 6, slot
			// 7) clears pants, top, skirt and slot 0. Pants, top or skirt (types 2, 5, 7) first
			// set slot 0 to 0 and clear the dress; pants also clear the skirt, and a skirt clears
			// the pants. Finally slot 0 returns to -1 when top and pants, or top and skirt, are
			// both worn.
			switch (showGirlIndex) {
			case 1:
				// Example: with a top in slot 6, the pants pager settles on page 4. Slot 3 becomes
				// 4, slot 0 becomes 0, slots 7 and 8 become -1, and because top and pants are now
				// both set, slot 0 ends at -1.
				girlArr1[type + 1] = params[0];
				if (type == 6) {
					girlArr1[3] = -1;
					girlArr1[6] = -1;
					girlArr1[8] = -1;
					girlArr1[0] = -1;
				}
				if ((type == 2) || (type == 5) || (type == 7)) {
					girlArr1[0] = 0;
					girlArr1[7] = -1;
					if (type == 2) {
						girlArr1[8] = -1;
					}
					if (type == 7) {
						girlArr1[3] = -1;
					}

					if (((girlArr1[3] >= 0) && (girlArr1[6] >= 0))
							|| ((girlArr1[6] >= 0) && (girlArr1[8] >= 0))) {
						girlArr1[0] = -1;
					}
				}
				// setImage is called on the task's worker thread with the updated array.
				canvasGirl.setImage(showgirl, girlArr1);
				break;
			case 2:
				girlArr2[type + 1] = params[0];
				if (type == 6) {
					girlArr2[3] = -1;
					girlArr2[6] = -1;
					girlArr2[8] = -1;
					girlArr2[0] = -1;
				}
				if ((type == 2) || (type == 5) || (type == 7)) {
					girlArr2[0] = 0;
					girlArr2[7] = -1;
					if (type == 2) {
						girlArr2[8] = -1;
					}
					if (type == 7) {
						girlArr2[3] = -1;
					}

					if (((girlArr2[3] >= 0) && (girlArr2[6] >= 0))
							|| ((girlArr2[6] >= 0) && (girlArr2[8] >= 0))) {
						girlArr2[0] = -1;
					}
				}
				canvasGirl.setImage(showgirl, girlArr2);
				break;
			case 3:
				girlArr3[type + 1] = params[0];
				if (type == 6) {
					girlArr3[3] = -1;
					girlArr3[6] = -1;
					girlArr3[8] = -1;
					girlArr3[0] = -1;
				}
				if ((type == 2) || (type == 5) || (type == 7)) {
					girlArr3[0] = 0;
					girlArr3[7] = -1;
					if (type == 2) {
						girlArr3[8] = -1;
					}
					if (type == 7) {
						girlArr3[3] = -1;
					}

					if (((girlArr3[3] >= 0) && (girlArr3[6] >= 0))
							|| ((girlArr3[6] >= 0) && (girlArr3[8] >= 0))) {
						girlArr3[0] = -1;
					}
				}
				canvasGirl.setImage(showgirl, girlArr3);
				break;
			case 4:
				girlArr4[type + 1] = params[0];
				if (type == 6) {
					girlArr4[3] = -1;
					girlArr4[6] = -1;
					girlArr4[8] = -1;
					girlArr4[0] = -1;
				}
				if ((type == 2) || (type == 5) || (type == 7)) {
					girlArr4[0] = 0;
					girlArr4[7] = -1;
					if (type == 2) {
						girlArr4[8] = -1;
					}
					if (type == 7) {
						girlArr4[3] = -1;
					}

					if (((girlArr4[3] >= 0) && (girlArr4[6] >= 0))
							|| ((girlArr4[6] >= 0) && (girlArr4[8] >= 0))) {
						girlArr4[0] = -1;
					}
				}
				canvasGirl.setImage(showgirl, girlArr4);
				break;
			case 5:
				girlArr5[type + 1] = params[0];
				if (type == 6) {
					girlArr5[3] = -1;
					girlArr5[6] = -1;
					girlArr5[8] = -1;
					girlArr5[0] = -1;
				}
				if ((type == 2) || (type == 5) || (type == 7)) {
					girlArr5[0] = 0;
					girlArr5[7] = -1;
					if (type == 2) {
						girlArr5[8] = -1;
					}
					if (type == 7) {
						girlArr5[3] = -1;
					}

					if (((girlArr5[3] >= 0) && (girlArr5[6] >= 0))
							|| ((girlArr5[6] >= 0) && (girlArr5[8] >= 0))) {
						girlArr5[0] = -1;
					}
				}
				canvasGirl.setImage(showgirl, girlArr5);
				break;
			default:
				break;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		toNextActivity(position);
	}

	/**
	 * Position 0 removes the canvas and leaves for WelcomeActivity, finishing this screen.
	 * Position 1 opens InstructionsActivity on top, so coming back resumes this round. Other
	 * positions do nothing.
	 */
	public void toNextActivity(int position) {
		switch (position) {
		case 0:
			Intent intent = new Intent();
			canvasGirl.remove();
			btn_girl.removeAllViews();
			intent.setClass(this, WelcomeActivity.class);
			startActivity(intent);
			finish();
			break;
		case 1:
			Intent intent1 = new Intent();
			intent1.setClass(this, InstructionsActivity.class);
			startActivity(intent1);
			break;

		default:
			break;
		}
	}

	/**
	 * Maps msg.what 0 to 9 onto lights 1 to 10 and ignores other values. showLight's random draws
	 * pass through here, and onDestroy clears this handler's queue to stop the chain.
	 */
	Handler myMessageHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				showLight(iv_light1, light1AnimationDrawable);
				break;
			case 1:
				showLight(iv_light2, light2AnimationDrawable);
				break;
			case 2:
				showLight(iv_light3, light3AnimationDrawable);
				break;
			case 3:
				showLight(iv_light4, light4AnimationDrawable);
				break;
			case 4:
				showLight(iv_light5, light5AnimationDrawable);
				break;
			case 5:
				showLight(iv_light6, light6AnimationDrawable);
				break;
			case 6:
				showLight(iv_light7, light7AnimationDrawable);
				break;
			case 7:
				showLight(iv_light8, light8AnimationDrawable);
				break;
			case 8:
				showLight(iv_light9, light9AnimationDrawable);
				break;
			case 9:
				showLight(iv_light10, light10AnimationDrawable);
				break;
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * Adds a banner to btn_guanggao at wrap-content size with zero margins and loads one request.
	 * It also reads the display metrics again into dm, width, height and density.
	 */
	public void setupAds() {

		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		btn_guanggao.addView(adView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		
		AdRequest adRequest = new AdRequest.Builder().build();
		
		adView.loadAd(adRequest);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels; // 获取屏幕分辨率宽度
		height = dm.heightPixels;
		density = dm.density;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adView
				.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, 0);
		adView.setLayoutParams(layoutParams);
	}
	
	/**
	 * True only when an active network exists and reports itself available; with no active network
	 * the info is null and the result is false.
	 */
	public boolean isHaveNetwork() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
				CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {

			return true;
		}
		return false;
	}
	
	/**
	 * id picks the place. 100 writes iv_totalbai and shows all three views, 10 writes iv_totalshi
	 * and hides iv_totalbai, and 1 writes iv_totalge and hides the other two. A num of 0 to 9
	 * selects the num0 to num9 drawable; other values change only visibility, and other ids do
	 * nothing.
	 */
	public void setAllNum(int id, int num) {
		switch (id) {
		case 100:
			iv_totalbai.setVisibility(View.VISIBLE);
			iv_totalshi.setVisibility(View.VISIBLE);
			iv_totalge.setVisibility(View.VISIBLE);
			switch (num) {
			case 0:
				iv_totalbai.setBackgroundResource(R.drawable.num0);
				break;
			case 1:
				iv_totalbai.setBackgroundResource(R.drawable.num1);
				break;
			case 2:
				iv_totalbai.setBackgroundResource(R.drawable.num2);
				break;
			case 3:
				iv_totalbai.setBackgroundResource(R.drawable.num3);
				break;
			case 4:
				iv_totalbai.setBackgroundResource(R.drawable.num4);
				break;
			case 5:
				iv_totalbai.setBackgroundResource(R.drawable.num5);
				break;
			case 6:
				iv_totalbai.setBackgroundResource(R.drawable.num6);
				break;
			case 7:
				iv_totalbai.setBackgroundResource(R.drawable.num7);
				break;
			case 8:
				iv_totalbai.setBackgroundResource(R.drawable.num8);
				break;
			case 9:
				iv_totalbai.setBackgroundResource(R.drawable.num9);
				break;
			}
			break;
		case 10:
			iv_totalbai.setVisibility(View.GONE);
			iv_totalshi.setVisibility(View.VISIBLE);
			iv_totalge.setVisibility(View.VISIBLE);
			switch (num) {
			case 0:
				iv_totalshi.setBackgroundResource(R.drawable.num0);
				break;
			case 1:
				iv_totalshi.setBackgroundResource(R.drawable.num1);
				break;
			case 2:
				iv_totalshi.setBackgroundResource(R.drawable.num2);
				break;
			case 3:
				iv_totalshi.setBackgroundResource(R.drawable.num3);
				break;
			case 4:
				iv_totalshi.setBackgroundResource(R.drawable.num4);
				break;
			case 5:
				iv_totalshi.setBackgroundResource(R.drawable.num5);
				break;
			case 6:
				iv_totalshi.setBackgroundResource(R.drawable.num6);
				break;
			case 7:
				iv_totalshi.setBackgroundResource(R.drawable.num7);
				break;
			case 8:
				iv_totalshi.setBackgroundResource(R.drawable.num8);
				break;
			case 9:
				iv_totalshi.setBackgroundResource(R.drawable.num9);
				break;
			}
			break;
		case 1:
			iv_totalbai.setVisibility(View.GONE);
			iv_totalshi.setVisibility(View.GONE);
			iv_totalge.setVisibility(View.VISIBLE);
			switch (num) {
			case 0:
				iv_totalge.setBackgroundResource(R.drawable.num0);
				break;
			case 1:
				iv_totalge.setBackgroundResource(R.drawable.num1);
				break;
			case 2:
				iv_totalge.setBackgroundResource(R.drawable.num2);
				break;
			case 3:
				iv_totalge.setBackgroundResource(R.drawable.num3);
				break;
			case 4:
				iv_totalge.setBackgroundResource(R.drawable.num4);
				break;
			case 5:
				iv_totalge.setBackgroundResource(R.drawable.num5);
				break;
			case 6:
				iv_totalge.setBackgroundResource(R.drawable.num6);
				break;
			case 7:
				iv_totalge.setBackgroundResource(R.drawable.num7);
				break;
			case 8:
				iv_totalge.setBackgroundResource(R.drawable.num8);
				break;
			case 9:
				iv_totalge.setBackgroundResource(R.drawable.num9);
				break;
			}
			break;

		}
	}

	/**
	 * Runs the capture and share on the task's worker thread, then closes the dialog the share
	 * button opened.
	 */
	public class ShareImage extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			GetandSaveCurrentImage();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Records the given root so nullViewDrawablesRecursive can walk it.
	 */
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.m_contentView = (ViewGroup) view;
		
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		
		this.m_contentView = (ViewGroup) view;
	}


	/**
	 * Walks the tree depth first and clears children before their parent. A leaf view fails the
	 * ViewGroup cast, the exception is swallowed, and only that view is cleared. A null view, a
	 * null m_contentView included, is skipped.
	 */
	private void nullViewDrawablesRecursive(View view) {
		if (view != null) {
			try {
				ViewGroup viewGroup = (ViewGroup) view;
				final int childCount = viewGroup.getChildCount();
				for (int index = 0; index < childCount; index++) {
					final View child = viewGroup.getChildAt(index);
					nullViewDrawablesRecursive(child);
				}
			} catch (Exception e) {
			}
			nullViewDrawable(view);
		}
	}

	/**
	 * Clears the background of any view. For views that are not image views the ImageView cast
	 * fails and is swallowed, so only image views also lose their image.
	 */
	private void nullViewDrawable(View view) {
		try {
			view.setBackgroundDrawable(null);
		} catch (Exception e) {
		}
		try {
			ImageView imageView = (ImageView) view;
			imageView.setImageDrawable(null);
			imageView.setBackgroundDrawable(null);
		} catch (Exception e) {
		}
	}

	/**
	 * Captures the decor view's drawing cache and writes it as a quality-90 JPEG to
	 * FashionWeekforAndroid/Screen.jpg under external storage. The previous file is replaced each
	 * time, and that path is then shared. Without mounted external storage, or on any exception
	 * while writing, the exception is printed and nothing is shared.
	 */
	private void GetandSaveCurrentImage() {
		// 1.构建Bitmap
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();
		Bitmap Bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// 2.获取屏幕
		View decorview = this.getWindow().getDecorView();
		// The drawing cache has to be enabled before getDrawingCache, which then supplies the
		// bitmap that is written.
		decorview.setDrawingCacheEnabled(true);
		Bmp = decorview.getDrawingCache();
		// 3.保存Bitmap
		try {
			String SavePath = getSDCardPath() + "/FashionWeekforAndroid";
			File path = new File(SavePath);
			// 文件
			String filepath = SavePath + "/Screen.jpg";
			File file = new File(filepath);
			if (!path.exists()) {
				path.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}

			FileOutputStream fos = null;
			fos = new FileOutputStream(file);
			if (null != fos) {
				try {
					// fos is closed in finally even if compress or flush throws, and sharing
					// follows only when the write succeeds.
					Bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
					fos.flush();
				} finally {
					fos.close();
				}
				shareMsg(null, null, null, filepath);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取SD卡根目录路径
	 * 
	 * @return
	 */
	private String getSDCardPath() {
		File sdcardDir = null;
		// 判断SD卡是否存在
		boolean sdcardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdcardExist) {
			sdcardDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		return sdcardDir.toString();
	}

	/**
	 * Builds a send intent. A null or empty path gives a text/plain share, an existing file gives
	 * image/jpg with its file URI as the stream, and a path to no such file leaves the type unset.
	 * Subject, text and chooser title go in as given, null included, and the progress dialog is
	 * closed before the chooser opens.
	 */
	public void shareMsg(String activityTitle, String msgTitle, String msgText,
			String imgPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		if (imgPath == null || imgPath.equals("")) {
			intent.setType("text/plain");
		} else {
			File f = new File(imgPath);
			if (f != null && f.exists() && f.isFile()) {
				intent.setType("image/jpg");
				Uri u = Uri.fromFile(f);
				intent.putExtra(Intent.EXTRA_STREAM, u);
			}
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
		intent.putExtra(Intent.EXTRA_TEXT, msgText);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent, activityTitle));
	}

	/**
	 * Each call shows one light for the sum of its frame durations, then hides it and lights a
	 * random one (0 to 9) through myMessageHandler. After six lights in a row, lightIndex wraps
	 * to 0 and the chain restarts at light 1. onDestroy stops the chain.
	 */
	public void showLight(ImageView iv, AnimationDrawable aDrawable) {
		lightIndex++;
		if (lightIndex > 5) {
			lightIndex = 0;
		}
		iv.setVisibility(View.VISIBLE);
		// A drawable that is already running is left going, not restarted.
		if (!aDrawable.isRunning())
			aDrawable.start();

		// The delay is the sum of the frame durations, so four frames of 100 ms keep the light on
		// for 400 ms.
		int duration = 0;
		for (int i = 0; i < aDrawable.getNumberOfFrames(); i++) {
			duration = duration + aDrawable.getDuration(i);
		}

		// Posted through myMessageHandler, so onDestroy can drop it and end the chain.
		myMessageHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				iv.setVisibility(View.GONE);
				// lightIndex is read when the delay ends, not when the runnable was posted.
				if (lightIndex > 0) {
					Message msg = new Message();
					// Math.random() * 10 truncates to 0 to 9, the range myMessageHandler handles.
					int what = (int) (Math.random() * 10);
					msg.what = what;
					myMessageHandler.sendMessage(msg);
				} else {
					showLight(iv_light1, light1AnimationDrawable);
				}

			}
		}, duration);
	}

	/**
	 * Returns a filtered copy at 70% in each direction, so a 600 by 1000 canvas gives a 420 by 700
	 * preview. The tick handler uses it for densities of 400 and up.
	 */
	private Bitmap big(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(0.7f, 0.7f);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

	/**
	 * Same 70% scaling; the tick handler picks it for densities under 280.
	 */
	private Bitmap small(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(0.7f, 0.7f);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}
	/**
	 * Same 70% scaling; the tick handler picks it for densities from 280 up to 400.
	 */
	private Bitmap small_720(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(0.7f, 0.7f);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

	/**
	 * Counts from 0 to num on its own thread. It sends each value to setAllNumMessageHandler after
	 * sleeping time ms, so num + 1 messages go out and the last one shows num. An interrupted
	 * sleep only prints its trace and the count goes on.
	 */
	class girlAllScoreRunnable implements Runnable {
		public int num;
		private int time;
		private int index;

		public girlAllScoreRunnable(int num, int time) {
			this.num = num;
			this.time = time;
		}

		@Override
		public void run() {
			while (index <= num) {
				try {
					Thread.sleep(time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message message = new Message();
				message.what = index;
				setAllNumMessageHandler.sendMessage(message);
				index++;
			}

		}
	}

	/**
	 * Splits msg.what into decimal digits and shows them. The calls go from the ones place upward
	 * because each setAllNum call also sets the visibility of the higher places, and the last call
	 * has to leave the right views showing. For 57, setAllNum(1, 7) hides the tens view and
	 * setAllNum(10, 5) shows it again with 5. The buffer holds three digits, enough for values up
	 * to 999.
	 */
	Handler setAllNumMessageHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			Integer num = msg.what;
			String str = num.toString();
			int strInt[] = new int[3];

			for (int i = 0; i < str.length(); i++) {
				Character tempChar = str.charAt(i);
				String tempString = tempChar.toString();
				strInt[i] = Integer.parseInt(tempString);
			}
			// 0 takes the single-digit path and shows one 0 in the ones place.
			if (num == 0) {
				setAllNum(1, strInt[0]);
			} else if (num > 0 && num < 10) {
				setAllNum(1, strInt[0]);
			} else if (num >= 10 && num < 100) {
				setAllNum(1, strInt[1]);
				setAllNum(10, strInt[0]);
			} else if (num >= 100) {
				setAllNum(1, strInt[2]);
				setAllNum(10, strInt[1]);
				setAllNum(100, strInt[0]);
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * Creates a new interstitial on each call, requests an ad and attaches a listener that shows
	 * the ad as soon as it loads and reports a load failure in a short toast.
	 */
	public void setupinterads() {
		System.out.println("222222222");
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		// Set an AdListener for the InterstitialAd.
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}

			@Override
			@SuppressWarnings("static-access")
			public void onAdFailedToLoad(int errorCode) {
				String message = String.format("onAdFailedToLoad (%s)",
						getErrorReason(errorCode));
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}

		});

	}

	/**
	 * Shows the interstitial only once it has loaded.
	 */
	public void displayInterstitial() {
		System.out.println("1111111111111");
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Maps the four request error codes to short text. Any other code gives an empty string, so
	 * the toast reads onAdFailedToLoad ().
	 */
	@SuppressWarnings("static-access")
	private String getErrorReason(int errorCode) {
		String errorMessage = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorMessage = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorMessage = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorMessage = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorMessage = "No fill";
			break;
		}
		return errorMessage;
	}

	/**
	 * doInBackground runs init. onPostExecute, on the UI thread, dismisses the dialog, builds the
	 * canvas for the current girl and wires up the pagers. Only the glasses pager stays visible;
	 * the others are GONE until a category is picked. All pagers start at alpha 0 and are made
	 * visible only while dragged.
	 */
	public class setUI extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			init();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			// The first instruction page shows only while the first-game preference is above 0;
			// otherwise the overlay stays hidden for the whole round.
			if (PreferenceHelper.getFirstGame(context) > 0) {
				iv_instructions1.setBackgroundResource(R.drawable.instructions1);
			} else {
				iv_instructions1.setVisibility(View.GONE);
			}
			gallery_icon.setAdapter(newGalleryAdapter);
			// onItemSelected reduces this large position to a category with a modulo.
			gallery_icon.setSelection(1073741820);

			// The canvas gets the current girl's own array object, which drawShowGirl later
			// changes in place before calling setImage.
			switch (showGirlIndex) {
			case 1:
				canvasGirl = new CanvasGirl(context, dm, girlX, girlY,
						showgirl, girlArr1);
				break;
			case 2:
				canvasGirl = new CanvasGirl(context, dm, girlX, girlY,
						showgirl, girlArr2);
				break;
			case 3:
				canvasGirl = new CanvasGirl(context, dm, girlX, girlY,
						showgirl, girlArr3);
				break;
			case 4:
				canvasGirl = new CanvasGirl(context, dm, girlX, girlY,
						showgirl, girlArr4);
				break;
			case 5:
				canvasGirl = new CanvasGirl(context, dm, girlX, girlY,
						showgirl, girlArr5);
				break;
			}
			// Adding the canvas to btn_girl puts the girl on screen; the quit and menu paths empty
			// btn_girl again.
			btn_girl.addView(canvasGirl);

			pagerAdapter_glass = new ViewPagerAdapter(list_glass, context);
			pagerAdapter_necklace = new ViewPagerAdapter(list_necklace, context);
			pagerAdapter_shoes = new ViewPagerAdapter(list_shoes, context);
			pagerAdapter_pants = new ViewPagerAdapter(list_pants, context);
			pagerAdapter_bag = new ViewPagerAdapter(list_bag, context);
			pagerAdapter_hair = new ViewPagerAdapter(list_hair, context);

			pagerAdapter_top = new ViewPagerAdapter(list_top, context);
			pagerAdapter_dress = new ViewPagerAdapter(list_dress, context);
			pagerAdapter_skirt = new ViewPagerAdapter(list_skirt, context);
			pagerAdapter_hat = new ViewPagerAdapter(list_hat, context);

			viewpager_glass.setAdapter(pagerAdapter_glass);
			viewpager_glass
					.setOnPageChangeListener(new ViewPagerPageChangeListener_glass());
			ViewHelper.setAlpha(viewpager_glass, 0);
			viewpager_necklace.setAdapter(pagerAdapter_necklace);
			viewpager_shoes.setAdapter(pagerAdapter_shoes);
			viewpager_pants.setAdapter(pagerAdapter_pants);
			viewpager_bag.setAdapter(pagerAdapter_bag);
			viewpager_hair.setAdapter(pagerAdapter_hair);

			viewpager_top.setAdapter(pagerAdapter_top);
			viewpager_dress.setAdapter(pagerAdapter_dress);
			viewpager_skirt.setAdapter(pagerAdapter_skirt);
			viewpager_hat.setAdapter(pagerAdapter_hat);

			ViewHelper.setAlpha(viewpager_necklace, 0);
			ViewHelper.setAlpha(viewpager_shoes, 0);
			ViewHelper.setAlpha(viewpager_pants, 0);
			ViewHelper.setAlpha(viewpager_bag, 0);
			ViewHelper.setAlpha(viewpager_hair, 0);
			ViewHelper.setAlpha(viewpager_top, 0);
			ViewHelper.setAlpha(viewpager_dress, 0);
			ViewHelper.setAlpha(viewpager_skirt, 0);
			ViewHelper.setAlpha(viewpager_hat, 0);

			viewpager_necklace.setVisibility(View.GONE);
			viewpager_shoes.setVisibility(View.GONE);
			viewpager_pants.setVisibility(View.GONE);
			viewpager_bag.setVisibility(View.GONE);
			viewpager_hair.setVisibility(View.GONE);
			viewpager_top.setVisibility(View.GONE);
			viewpager_dress.setVisibility(View.GONE);
			viewpager_skirt.setVisibility(View.GONE);
			viewpager_hat.setVisibility(View.GONE);

			viewpager_necklace
					.setOnPageChangeListener(new ViewPagerPageChangeListener_necklace());
			viewpager_shoes
					.setOnPageChangeListener(new ViewPagerPageChangeListener_shoes());
			viewpager_pants
					.setOnPageChangeListener(new ViewPagerPageChangeListener_pants());
			viewpager_bag
					.setOnPageChangeListener(new ViewPagerPageChangeListener_bag());
			viewpager_hair
					.setOnPageChangeListener(new ViewPagerPageChangeListener_hair());
			viewpager_top
					.setOnPageChangeListener(new ViewPagerPageChangeListener_top());
			viewpager_dress
					.setOnPageChangeListener(new ViewPagerPageChangeListener_dress());
			viewpager_skirt
					.setOnPageChangeListener(new ViewPagerPageChangeListener_skirt());
			viewpager_hat
					.setOnPageChangeListener(new ViewPagerPageChangeListener_hat());

		}
	}

}
