/*
 * Runs a dress-up screen where the player picks at most one item per clothing category and then
 * moves on with the combined results. It reads earlier selections (girlArr1 to girlArr4), their
 * scores and two GirlInfo lists from the launching Intent and forwards them unchanged, adding its
 * own selection array girlArr5 and a percentage score5. Category buttons and arrows set the shared
 * field type, and removeAll reloads the gallery for that category; a gallery tap starts ShowGirl,
 * which writes the chosen index into girlArr5[type]. Background music follows the sound preference
 * across resume, pause and destroy, and a slide-in menu is opened by a button or the menu key and
 * closed by back or menu.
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
 * Handles clicks on its own buttons and item clicks from both the gallery and the menu list,
 * telling the two lists apart in onItemClick by comparing the parent view.
 */
public class GameGirl5Activity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private Context context;
	private DisplayMetrics dm;            
	private LinearLayout btn_girl,btn_bg_r,btn_bg_l;
	private ImageButton ib_arr_l,ib_arr_r;
	private int width, height;
	private float density;
	private Button bt_gb;
	private CanvasGirl canvasGirl;
	/**
	 * Index of the current category into allType and girlArr5; the arrow handlers keep it within 0
	 * to 9, and ShowGirl reads it at the time it runs.
	 */
	private int type = 0;
	/**
	 * The order here matches the girlArr5 slots, the case numbers in onClick and removeAll, and
	 * the score tables summed in the done handler.
	 */
	private String[] allType = {"glasses","necklace","shoes", "pants", "bag", "hair", "top", "dress", "skirt", "hat" };
	private ImageView iv_bag, iv_dress, iv_hair, iv_hat, iv_glasses, iv_necklace, iv_pants, iv_shoes, iv_skirt, iv_top, iv_music, iv_menu;
	private HorizontalScrollView horizontalScrollView;
	private Gallery gallery;
	/**
	 * Image ids of the category now in the gallery; onItemClick maps a tapped position back into
	 * this array.
	 */
	private int[] myImageIds;
	private GalleryAdapter galleryAdapter;
	private MediaPlayer mp;
	/**
	 * Hair index chosen before this screen, 0 when the extra is absent; it seeds girlArr5[5].
	 */
	private int HairID;
	private ImageView iv_arll, iv_arrr, iv_done;
	private List <GirlInfo> girlList = new ArrayList<GirlInfo>();
	private List <GirlInfo> gameshowgirlList = new ArrayList<GirlInfo>();
	/**
	 * Replaced in init by the arrays from the Intent; this activity only passes them on.
	 */
	private int[] girlArr1 = new int[10];
	private int[] girlArr2 = new int[10];
	private int[] girlArr3 = new int[10];
	private int[] girlArr4 = new int[10];
	/**
	 * One slot per category, each holding an index into that category's image and score arrays, or
	 * -1 when nothing is worn.
	 */
	private int[] girlArr5 = new int[10];
	private int score1, score2, score3, score4;
    /**
     * Codes accepted by layoutAnim; the L pair animates btn_bg_l and the R pair btn_bg_r.
     */
    private static final int SHOW_L = 1,SHOW_R = 11;
    private static final int CANCEL_L = 2,CANCEL_R = 22;
    private Animation animationMenu;
    private ListView lv_menu;
	private MenuAdapter menuAdapter;
	/**
	 * Non-null only while the slide-in menu is open, so it also serves as the open flag checked
	 * before calling onOpen.
	 */
	private ArrayList<Integer>  menus; 
	private AdView adView;
	private String showgirl;
	/**
	 * Set in init from the screen density: distance offsets the category strip scroll and speed is
	 * the fling velocity used by the gallery arrows.
	 */
	private int distance, speed, girlX, girlY;
	private ProgressDialog progressDialog;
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
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
		width = dm.widthPixels;  
		height = dm.heightPixels;  
		// Each density gets the layout constants of the nearest of 480, 320 and 240 dpi, and
		// lower ones those of 240.
		if (dm.densityDpi >= 400) {
			distance = Const.distance_XXHIGH;
			speed = Const.speed_XXHDPI;
			girlX =  Const.girlX_XXHDPI;
			girlY = height/2 - Const.girlY_XXHDPI;
		} else if (dm.densityDpi >= 280) {
			distance = Const.distance_XHIGH;
			if ((int) dm.xdpi == 345) {
				speed = Const.speed_XXHDPI_MI2;
			} else {
				speed = Const.speed_XHDPI;
			} 
			girlX =  Const.girlX_XHDPI;
			girlY = height/2 - Const.girlY_XHDPI;
		} else {
			distance = Const.distance_HDPI;
			speed = Const.speed_HDPI;
			girlX =  Const.girlX_HDPI;
			girlY = height/2 - Const.girlY_HDPI;
		}
		
		// Creates an idle player so onPause and onResume find a non-null instance.
		if (mp == null) {
			mp = new MediaPlayer();
		}
		HairID = getIntent().getIntExtra("HairID", 0);
		girlList = (List <GirlInfo>) getIntent().getSerializableExtra("info");
		gameshowgirlList = (List <GirlInfo>) getIntent().getSerializableExtra("gameshowgirlList");
		showgirl = getIntent().getStringExtra("showgirl");
		
		// nothing selected yet, except the hair chosen earlier
		for (int i = 0; i < girlArr5.length; i++) {
			girlArr5[i] = -1;
			if (i == 5) {
				girlArr5[i] = HairID;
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
		
		// The icon here treats a stored value of 0 as on, while the toggle and onResume start
		// music only for values above 0.
		if (PreferenceHelper.getSound(context) >= 0) {
			iv_music.setBackgroundResource(R.drawable.btn_sound1);
		} else {
			iv_music.setBackgroundResource(R.drawable.btn_sound0);
		}
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(this);
		lv_menu = (ListView) findViewById(R.id.lv_menu);
        btn_bg_r=(LinearLayout) findViewById(R.id.btn_bg_r);
        btn_bg_l=(LinearLayout) findViewById(R.id.btn_bg_l);
		iv_arll = (ImageView) findViewById(R.id.iv_arll);
		iv_arll.setOnClickListener(this);
		iv_arrr = (ImageView) findViewById(R.id.iv_arrr);
		iv_arrr.setOnClickListener(this);
		iv_done = (ImageView) findViewById(R.id.iv_done);
		iv_done.setOnClickListener(this);
		gallery = (Gallery) findViewById(R.id.gallery);
        // The gallery opens on glasses, matching the initial type of 0.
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
		// The earlier selections and scores are kept only to be forwarded when done is pressed.
		girlArr1 = getIntent().getIntArrayExtra("girlArr1");
		girlArr2 = getIntent().getIntArrayExtra("girlArr2");
		girlArr3 = getIntent().getIntArrayExtra("girlArr3");
		girlArr4 = getIntent().getIntArrayExtra("girlArr4");
		score1 = getIntent().getIntExtra("score1", 0);
		score2 = getIntent().getIntExtra("score2", 0);
		score3 = getIntent().getIntExtra("score3", 0);
		score4 = getIntent().getIntExtra("score4", 0);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Category buttons set type directly without scrolling the strip; the category arrows step
		// type by one and scroll it.
		switch (v.getId()) {
		case R.id.iv_arll:
			// A negative velocity flings the gallery one way and a positive one the other; these
			// arrows browse items and leave the category unchanged.
			gallery.onFling(null, null, -speed, 0);
			break;
		case R.id.iv_arrr:
			gallery.onFling(null, null, speed, 0);
			break;
		case R.id.ib_arr_l:
			// Clamps at 0, so pressing left on glasses goes 0 to -1 and back to 0, and the glasses
			// gallery is reloaded.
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
			// Clamps at allType.length - 1, which is 9 (hat), so pressing right on hat reloads
			// hat.
			type++;
			if (type >= (allType.length)) {
				type = (allType.length) - 1;
			}
			removeAll(type, true);
			break;
		case R.id.iv_done:
			// Adds, for each worn slot, the entry of that category's score table at the worn
			// index; slots at -1 add nothing.
			float score5 = 0;
			for (int i = 0; i < girlArr5.length; i++) {
				if (girlArr5[i] >= 0) {
					switch (i) {
					case 0:
						score5 += Const.glassesScore[girlArr5[i]];
						break;
					case 1:
						score5 += Const.necklaceScore[girlArr5[i]];
						break;
					case 2:
						score5 += Const.shoesScore[girlArr5[i]];
						break;
					case 3:
						score5 += Const.pantsScore[girlArr5[i]];
						break;
					case 4:
						score5 += Const.bagScore[girlArr5[i]];
						break;
					case 5:
						score5 += Const.hairScore[girlArr5[i]];
						break;
					case 6:
						score5 += Const.topScore[girlArr5[i]];
						break;
					case 7:
						score5 += Const.dressScore[girlArr5[i]];
						break;
					case 8:
						score5 += Const.skirtScore[girlArr5[i]];
						break;
					case 9:
						score5 += Const.hatScore[girlArr5[i]];
						break;

					default:
						break;
					}

				}
			}
			
			
			
			// Both GirlInfo lists go in a Bundle as Serializable while the arrays and scores are
			// put as plain extras.
			Intent intent = new Intent();
			Bundle bundle=new Bundle();
            bundle.putSerializable("gameshowgirlList", (Serializable)gameshowgirlList);
            bundle.putSerializable("info", (Serializable)girlList);
            intent.putExtras(bundle);
            intent.putExtra("girlArr1", girlArr1);
			intent.putExtra("girlArr2", girlArr2);
			intent.putExtra("girlArr3", girlArr3);
			intent.putExtra("girlArr4", girlArr4);
			intent.putExtra("girlArr5", girlArr5);
			intent.putExtra("score1", score1);
			intent.putExtra("score2", score2);
			intent.putExtra("score3", score3);
			intent.putExtra("score4", score4);
			// Scales the float sum by 900 to a whole percentage and truncates: a sum of 449 gives
			// 449 / 900 * 100 = 49.88, passed as 49.
			intent.putExtra("score5", (int)(score5 / 900 * 100));
			intent.setClass(this, manEndActivity.class);
			startActivity(intent);
			// Finishing removes this screen, so back from the end screen does not return here.
			finish();
			break;
			
		case R.id.iv_music:
			// A value above 0 means sound on: turning it off stores -1 and pauses, turning it on
			// stores 1 and replaces the player with a new looping one from R.raw.intro.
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
			// The icon is chosen from the value just stored, so it always shows the new state.
			if (PreferenceHelper.getSound(context) > 0) {
				iv_music.setBackgroundResource(R.drawable.btn_sound1);
				iv_music.setBackgroundResource(R.drawable.btn_sound1);
			} else {
				iv_music.setBackgroundResource(R.drawable.btn_sound0);
				iv_music.setBackgroundResource(R.drawable.btn_sound0);
			}
			break;
		case R.id.iv_menu:
			// Opens the menu only when it is closed; closing is left to the back and menu keys.
			if (menus == null) {
				onOpen();
			}
			break;
		}
	}
	/**
	 * Resets every category button to its unselected image, then highlights the current type,
	 * loads that category into the gallery and, when isMove is true, scrolls the button strip.
	 */
	public void removeAll(int type, boolean isMove) {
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

		// For a button width of 100, distance 150 and type 2 the strip scrolls to 100 - 150 + 2 *
		// 100 = 150; bag (type 4) instead scrolls to 4 * 100 = 400, without distance.
		switch (type) {
		case 0:
			iv_glasses.setBackgroundResource(R.drawable.btn_glasses1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth() 
	        			- distance
	        			+ type * iv_glasses.getWidth(), 0);
			}
			
			myImageIds = Const.glassesImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 1:
			iv_necklace.setBackgroundResource(R.drawable.btn_necklace1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth() 
	        			- distance
	        			+ type * iv_necklace.getWidth(), 0);
			}
			
			myImageIds = Const.necklaceImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 2:
			iv_shoes.setBackgroundResource(R.drawable.btn_shoes1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth() 
	        			- distance
	        			+ type * iv_shoes.getWidth(), 0);
			}
			
			myImageIds = Const.shoesImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 3:
			iv_pants.setBackgroundResource(R.drawable.btn_pants1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth() 
	        			- distance
	        			+ type * iv_pants.getWidth(), 0);
			}
			
			myImageIds = Const.pantsImageIds;
			// Pants, top, dress and skirt pass style 0, hair passes 2 and the other categories
			// pass 1 to GalleryAdapter.
			setAdapter(myImageIds, 0);
			break;
		case 4:
			iv_bag.setBackgroundResource(R.drawable.btn_bag1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(0 + type * iv_bag.getWidth(), 0);
			}
			
			myImageIds = Const.bagImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 5:
			iv_hair.setBackgroundResource(R.drawable.btn_hair1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth() 
	        			- distance
	        			+ type * iv_hair.getWidth(), 0);
			}
			
			myImageIds = Const.hairImageIds;
			setAdapter(myImageIds, 2);
			break;
		case 6:
			iv_top.setBackgroundResource(R.drawable.btn_top1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth() 
	        			- distance
	        			+ type * iv_top.getWidth(), 0);
			}
			
			myImageIds = Const.topImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 7:
			iv_dress.setBackgroundResource(R.drawable.btn_dress1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth() 
	        			- distance
	        			+ type * iv_dress.getWidth(), 0);
			}
			
			myImageIds = Const.dressImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 8:
			iv_skirt.setBackgroundResource(R.drawable.btn_skirt1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth() 
	        			- distance
	        			+ type * iv_skirt.getWidth(), 0);
			}
			
			myImageIds = Const.skirtImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 9:
			iv_hat.setBackgroundResource(R.drawable.btn_hat1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth() 
	        			- distance
	        			+ type * iv_hat.getWidth(), 0);
			}
			
			myImageIds = Const.hatImageIds;
			setAdapter(myImageIds, 1);
			break;
		}
		
	}

	/**
	 * Replaces the gallery adapter with a new one for imageIds and style, then moves the selection
	 * to the same position init uses, so each category opens at the same starting place.
	 */
	public void setAdapter(int[] imageIds, int style) {

		if (galleryAdapter != null) {
			galleryAdapter = null;
		}
		galleryAdapter = new GalleryAdapter(context, imageIds, style);
		gallery.setAdapter(galleryAdapter);
		gallery.setSelection(1073741820);

	}
	
	/**
	 * Shows the overlay button and both side panels with slide-in animations, then fills the menu
	 * list with two entries whose positions 0 and 1 match the cases in toNextActivity.
	 */
	public void onOpen(){
		bt_gb.setVisibility(View.VISIBLE);
		Animation animationShow_l = layoutAnim(SHOW_L);
		btn_bg_l.setAnimation(animationShow_l);
		btn_bg_l.setVisibility(View.VISIBLE);
		Animation animationShow_r = layoutAnim(SHOW_R);
		btn_bg_r.setAnimation(animationShow_r);
		btn_bg_r.setVisibility(View.VISIBLE);
		menus = new ArrayList<Integer>();
		menus.add(R.drawable.mbtn1);
		menus.add(R.drawable.mbtn5);
		menuAdapter = new MenuAdapter(GameGirl5Activity.this, menus);
		lv_menu.setAdapter(menuAdapter);
		// The layout animation controller runs anim_menu_list on the list items in normal order
		// when lv_menu is laid out.
		animationMenu = AnimationUtils.loadAnimation(this,R.anim.anim_menu_list);
	    LayoutAnimationController lac = new LayoutAnimationController(animationMenu);
	    lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
	    lv_menu.setLayoutAnimation(lac); 
		lv_menu.setOnItemClickListener(this);
		lv_menu.setVisibility(View.VISIBLE);
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)  {
		if (parent == lv_menu) {
			toNextActivity(position);
		} else if (parent == gallery) {
			showDialog();
			new ShowGirl().execute(position % (myImageIds.length));
		}
	}
	/**
	 * The dialog is indeterminate and not cancelable, so it stays until ShowGirl's onPostExecute
	 * dismisses it.
	 */
	public void showDialog() {
		progressDialog = ProgressDialog.show(this, "",  
                "", true, false);
	}
	/**
	 * Position 0 goes to WelcomeActivity and finishes this screen; position 1 opens
	 * InstructionsActivity on top and keeps this one, so returning resumes the outfit. Other
	 * positions do nothing.
	 */
	public void toNextActivity(int position) {
		switch (position) {
		case 0:
			Intent intent = new Intent();
			intent.setClass(this, WelcomeActivity.class);
			startActivity(intent);
			finish();
			break;
		case 1:
			intent = new Intent();
			intent.setClass(this, InstructionsActivity.class);
			startActivity(intent);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here: with the menu open it slides the panels out and clears menus so
		// the menu can be opened again, otherwise it asks whether to quit. Repeated key events
		// skip this branch.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0) {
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
		} else if ((keyCode == KeyEvent.KEYCODE_MENU)) {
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
	
	/**
	 * Yes dismisses the dialog, opens MenuActivity and finishes this screen; No only dismisses it.
	 */
	protected void dialog() {   
		AlertDialog.Builder builder = new AlertDialog.Builder(GameGirl5Activity.this);  
		builder.setMessage("Quit the game\uff1f");   
		builder.setTitle("Quit");   
		builder.setPositiveButton("Yes",   
				new android.content.DialogInterface.OnClickListener() {   
			public void onClick(DialogInterface dialog, int which) {
	            dialog.dismiss();   
	            Intent intent = new Intent();
				intent.setClass(GameGirl5Activity.this, MenuActivity.class);
				startActivity(intent);
				finish();
				}   
				} );  
		builder.setNegativeButton("No",   
				new android.content.DialogInterface.OnClickListener() {   
			public void onClick(DialogInterface dialog, int which) {   
				dialog.dismiss();
				}   
				});   
		builder.create().show(); 
	}
	/**
	 * Returns null for any code other than the four SHOW and CANCEL constants.
	 */
	public Animation layoutAnim(int type) {
		Animation myAnim=null;
		if(type==SHOW_L)
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_show_l);
		else if(type==CANCEL_L)
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_cancel_l);
		else if(type==SHOW_R)
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_show_r);
		else if(type==CANCEL_R)
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_cancel_r);
		return myAnim;
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();
		// With sound on, the player is rebuilt from R.raw.intro and started looping, so the music
		// restarts from its start after each resume.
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
		// Only pauses, keeping the player so onResume can release and rebuild it.
		if (mp != null) {
			mp.pause();
		}	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mp != null) {
			// Nulling the field after release keeps the later null checks from touching the
			// released player.
			mp.release();
			mp = null;
		}
		System.gc();
		if (adView!=null) {
				adView.destroy();
		}
	}
	/**
	 * Lays a full-screen vertical LinearLayout over the content view and puts a banner AdView at
	 * its top, then requests an ad for it.
	 */
	public void setupAds() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		addContentView(layout,
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		layout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);
		// Re-reads the display metrics, this time also filling density, which init does not set.
		dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);  
		width = dm.widthPixels;  
		height = dm.heightPixels;  
		density = dm.density;  
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adView.getLayoutParams();
		
		// Removes any margin so the banner sits flush in the top corner of the overlay layout.
		params.setMargins(0,0,0,0);
		adView.setLayoutParams(params);
	}

	/**
	 * Updates girlArr5 for the current type in doInBackground, applying the clothing exclusions
	 * before the toggle, then dismisses the progress dialog in onPostExecute on the UI thread.
	 */
	class ShowGirl extends AsyncTask<Integer, Void, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			// a dress excludes pants, top and skirt; pants and skirt exclude each other
			if (type == 3 || type == 6 || type == 8) {
				girlArr5[7] = -1;
				if (type == 3) {
					girlArr5[8] = -1;
				}
				if (type == 8) {
					girlArr5[3] = -1;
				}
				
			}
			if (type == 7) {
				girlArr5[3] = -1;
				girlArr5[6] = -1;
				girlArr5[8] = -1;
			}
			// picking the item already worn takes it off
			if (girlArr5[type] >= 0 && girlArr5[type] == params[0]) {
				// For example with girlArr5[5] = 3, choosing index 3 sets the slot to -1, while
				// choosing 4 sets it to 4.
				girlArr5[type] = -1;
			} else {
				girlArr5[type] = params[0];
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// progressDialog is null only if no gallery tap has shown it yet.
			if(progressDialog != null)
            progressDialog.dismiss();
		}
		
	}
}
