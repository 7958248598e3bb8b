/*
 * Runs one dress-up round: the player picks a clothing category from a scrolling row of buttons,
 * then an item for it from a gallery, and finally presses done to be scored. The category and
 * arrow buttons set type and call removeAll, which highlights that button and loads the category's
 * images into the gallery through setAdapter. A gallery tap runs ShowGirl, which writes the chosen
 * item into girlArr1 while a non-cancelable progress dialog is shown. girlArr1 is the outfit
 * state, one slot per entry of allType. The done button sums per-item scores from it and passes
 * the outfit, the score and the two lists from the starting intent on to man2Activity. A slide-in
 * menu, a quit dialog, background music tied to the lifecycle and a banner ad complete the screen.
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

public class GameGirl1Activity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private Button bt_gb;
	private String showgirl;
	//音效
	private MediaPlayer mp;
	private Context context;
	/**
	 * Index of the current clothing category; it indexes allType, girlArr1 and the score switch in
	 * onClick, and starts at 0 to match the glasses images loaded in init.
	 */
	private int type = 0;
	private CanvasGirl canvasGirl; 
	private DisplayMetrics dm;
	private int width , height;
	private float density; 
	private LinearLayout btn_girl;
	private LinearLayout btn_bg_l;
	private LinearLayout btn_bg_r;
	private ImageView iv_menu;
	private ImageView iv_done;
	private ImageView iv_music;
	private ImageView iv_arll;
	private ImageView iv_arrr;
	private ListView lv_menu;
	private GalleryAdapter galleryAdapter;
	private MenuAdapter menuAdapter;
	private int[] myImageIds;
	private Gallery gallery;
	private ImageButton ib_arr_l;
	private ImageButton ib_arr_r;
	private HorizontalScrollView horizontalScrollView;
	private ImageView iv_bag;
	private ImageView iv_dress;
	private ImageView iv_hair;
	private ImageView iv_hat;
	private ImageView iv_glasses;
	private ImageView iv_necklace;
	private ImageView iv_pants;
	private ImageView iv_shoes;
	private ImageView iv_skirt;
	private ImageView iv_top;
	/**
	 * Both values come from Const in init by screen density: distance offsets the button-row
	 * scroll in removeAll, and speed is the fling velocity of the gallery arrows.
	 */
	private int distance;
	private int speed;
	/**
	 * Category order shared by type, girlArr1 and the button ids in onClick: glasses is 0, hair 5,
	 * hat 9. Only its length is read here, to clamp the right arrow.
	 */
	private String[] allType = new String[]{"glasses","necklace","shoes","pants","bag","hair","top","dress","skirt","hat"};
	/**
	 * Codes accepted by layoutAnim; any other value makes it return null.
	 */
	private static final int SHOW_L = 1;
	private static final int CANCEL_L = 2;
	private static final int SHOW_R = 11;
	private static final int CANCEL_R = 22;
	/**
	 * Filled from the starting intent and passed on unchanged to man2Activity, like
	 * gameshowgirlList.
	 */
	private List<GirlInfo> girlList = new ArrayList<GirlInfo>();
	/**
	 * Outfit state: slot i holds the chosen image index for category allType[i], or -1 when
	 * nothing of that category is worn.
	 */
	private int[] girlArr1 = new int[10];
	private List<GirlInfo> gameshowgirlList = new ArrayList<GirlInfo>();
	private int girlY;
	private int girlX;
	/**
	 * Set by onOpen and cleared by onKeyDown; iv_menu and the menu key open the menu only while it
	 * is null, so it serves as the open flag.
	 */
	private ArrayList<Integer> menus;
	private int position;
	private Animation animationMenu;
	private ProgressDialog progressDialog;
	private AdView adView;
	private int HairID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		init();
		setupAds();
	}
	
	/**
	 * Reads screen metrics and intent extras, seeds the outfit and points every clickable view at
	 * this activity; it runs after setContentView so that findViewById finds the views.
	 */
	private void init(){
		context = this;
		
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		
		// Layout and scroll constants are picked by the nearest density bucket (480, 320 or 240
		// dpi); densities below 240 take those of 240.
		if (dm.densityDpi >= 400) {
			distance = Const.distance_XXHIGH;
			speed = Const.speed_XXHDPI;
			girlX = Const.girlX_XXHDPI;
			girlY = height/2 - Const.girlY_XXHDPI;
		} else if(dm.densityDpi >= 280){
			distance = Const.distance_XHIGH;
			// A separate speed constant is used when the horizontal dpi truncates to 345.
			if ((int)dm.xdpi == 345) {
				speed = Const.speed_XXHDPI_MI2;
			} else {
				speed = Const.speed_XHDPI;
			}
			girlX = Const.girlX_XHDPI;
			girlY = height/2 - Const.girlY_XHDPI;
		} else {
			distance = Const.distance_HDPI;
			speed = Const.speed_HDPI;
			girlX = Const.girlX_HDPI;
			girlY = height/2 - Const.girlY_HDPI;
		}
		//背景音乐
		if (mp == null) {
			mp = new MediaPlayer(); 
		}
		
		HairID = getIntent().getIntExtra("HairID", 0);
		// Both lists arrive as Serializable extras and are only carried forward; nothing here
		// reads their contents.
		girlList = (List<GirlInfo>) getIntent().getSerializableExtra("info");
		gameshowgirlList = (List<GirlInfo>) getIntent().getSerializableExtra("gameshowgirlList");
		showgirl = getIntent().getStringExtra("showgirl");
		
		// Every slot starts empty except hair (slot 5), which takes the HairID extra; without that
		// extra it is 0, so the first hair item is worn from the start.
		for (int i = 0; i < girlArr1.length; i++) {
			girlArr1[i] = -1;
			if (i == 5) {
				girlArr1[i] = HairID;
			}
		}
		
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		ib_arr_l = (ImageButton) findViewById(R.id.ib_arr_l);
		ib_arr_l.setOnClickListener(this);
		ib_arr_r = (ImageButton) findViewById(R.id.ib_arr_r);
		ib_arr_r.setOnClickListener(this);
		
		iv_bag = (ImageView) findViewById(R.id.iv_bag);
		iv_bag.setOnClickListener(this);
		iv_dress= (ImageView) findViewById(R.id.iv_dress);
		iv_dress.setOnClickListener(this);
		iv_hair= (ImageView) findViewById(R.id.iv_hair);
		iv_hair.setOnClickListener(this);
		iv_hat= (ImageView) findViewById(R.id.iv_hat);
		iv_hat.setOnClickListener(this);
		iv_glasses= (ImageView) findViewById(R.id.iv_glasses);
		iv_glasses.setOnClickListener(this);
		iv_necklace= (ImageView) findViewById(R.id.iv_necklace);
		iv_necklace.setOnClickListener(this);
		iv_pants= (ImageView) findViewById(R.id.iv_pants);
		iv_pants.setOnClickListener(this);
		iv_shoes= (ImageView) findViewById(R.id.iv_shoes);
		iv_shoes.setOnClickListener(this);
		iv_skirt= (ImageView) findViewById(R.id.iv_skirt);
		iv_skirt.setOnClickListener(this);
		iv_top= (ImageView) findViewById(R.id.iv_top);
		iv_top.setOnClickListener(this);
		
		iv_music = (ImageView)findViewById(R.id.iv_music);
		iv_music.setOnClickListener(this);
		if (PreferenceHelper.getSound(context) >= 0) {
			iv_music.setBackgroundResource(R.drawable.btn_sound1);
		} else {
			iv_music.setBackgroundResource(R.drawable.btn_sound0);
		}
		iv_menu = (ImageView)findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(this);
		lv_menu = (ListView)findViewById(R.id.lv_menu);
		
		btn_bg_r = (LinearLayout) findViewById(R.id.btn_bg_r);
		btn_bg_l = (LinearLayout) findViewById(R.id.btn_bg_l);
		iv_arll = (ImageView) findViewById(R.id.iv_arll);
		iv_arll.setOnClickListener(this);
		iv_arrr = (ImageView) findViewById(R.id.iv_arrr);
		iv_arrr.setOnClickListener(this);
		
		iv_done = (ImageView) findViewById(R.id.iv_done);
		iv_done.setOnClickListener(this);
		
		gallery = (Gallery) findViewById(R.id.gallery);
		// The gallery opens on glasses, matching type's start value of 0, with the same style 1
		// that removeAll uses for glasses.
		myImageIds = Const.glassesImageIds;
		galleryAdapter = new GalleryAdapter(context, myImageIds,1);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemClickListener(this);
		// onItemClick reduces any gallery position modulo the image count, so every position,
		// including this start one, maps to an image.
		gallery.setSelection(1073741820);
		
		btn_girl= (LinearLayout) findViewById(R.id.btn_girl);
		// bt_gb is shown and hidden together with the side panels in onOpen and onKeyDown.
		bt_gb = (Button) findViewById(R.id.bt_gb);
		if (canvasGirl != null) {
			btn_girl.addView(canvasGirl);
		}
		
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_arll:
		    // The arrow images fling the gallery using speed as the velocity, negative for a left
		    // fling.
		    gallery.onFling(null, null, -speed, 0);
			break;
		case R.id.iv_arrr:
			gallery.onFling(null, null, speed, 0);
			break;
		case R.id.ib_arr_l:
			// The left arrow steps to the previous category and stops at 0; isMove true also
			// scrolls the button row.
			type--;
			if(type <= 0)
				type = 0;
			removeAll(type, true);
			break;
		case R.id.iv_glasses:
			// Tapping a category button selects it directly; isMove false leaves the row's scroll
			// as it is.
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
			// The right arrow stops at the last category, 9.
			type++;
			if (type >= allType.length) {
				type = allType.length - 1;
			}
			removeAll(type, true);
			break;
		case R.id.iv_done:
			// The score adds each worn item's entry from its category's score table; the switch
			// cases follow allType's order.
			float score1 = 0;
			
			for (int i = 0; i < girlArr1.length; i++) {
				if (girlArr1[i] >=0) {
					switch (i) {
					case 0:
						score1 += Const.glassesScore[girlArr1[i]];
						break;
					case 1:
						score1 += Const.necklaceScore[girlArr1[i]];
						break;
					case 2:
						score1 += Const.shoesScore[girlArr1[i]];
						break;
					case 3:
						score1 += Const.pantsScore[girlArr1[i]];
						break;
					case 4:
						score1 += Const.bagScore[girlArr1[i]];
						break;
					case 5:
						score1 += Const.hairScore[girlArr1[i]];
						break;
					case 6:
						score1 += Const.topScore[girlArr1[i]];
						break;
					case 7:
						score1 += Const.dressScore[girlArr1[i]];
						break;
					case 8:
						score1 += Const.skirtScore[girlArr1[i]];
						break;
					case 9:
						score1 += Const.hatScore[girlArr1[i]];
						break;

					default:
						break;
					}
				}
			}
			
		       Intent intent = new Intent();  
               Bundle bundle = new Bundle();  
               bundle.putSerializable("gameshowgirlList", (Serializable)gameshowgirlList);  
               bundle.putSerializable("info", (Serializable) girlList);  
               intent.putExtras(bundle);
               
               intent.putExtra("girlArr1", girlArr1);
               // The sum is scaled as a percentage of 900 and truncated: a total of 450 sends 50,
               // and 899 sends 99.
               intent.putExtra("score1", (int)(score1/900f * 100));
               intent.setClass(GameGirl1Activity.this, man2Activity.class);
               startActivity(intent);
               // finish ends this round, so going back from man2Activity does not return to it.
               finish();
			
			break;
		case R.id.iv_music:
			// Sound toggles between the stored values -1 (music paused) and 1 (R.raw.intro
			// rebuilt, looped and played from its start). Only an existing player is restarted;
			// with mp null nothing plays until onResume.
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
			// The icon follows the saved value, not the branch just taken.
			if (PreferenceHelper.getSound(GameGirl1Activity.this) > 0) {
				iv_music.setBackgroundResource(R.drawable.btn_sound1);
				iv_music.setBackgroundResource(R.drawable.btn_sound1);

			} else {
				iv_music.setBackgroundResource(R.drawable.btn_sound0);
				iv_music.setBackgroundResource(R.drawable.btn_sound0);
			}
			break;
		case R.id.iv_menu:
			if(menus == null){
				onOpen();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Resets all ten category buttons to their idle drawable, then highlights the one for type and
	 * loads its images into the gallery with that category's display style (0, 1 or 2, passed to
	 * GalleryAdapter).
	 */
	public  void removeAll(int type, boolean isMove){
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
			if(isMove)
				horizontalScrollView.smoothScrollTo((iv_dress.getWidth() - distance + type*iv_glasses.getWidth()), 0);
			
			myImageIds = Const.glassesImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 1:
			iv_necklace.setBackgroundResource(R.drawable.btn_necklace1);
			if(isMove)
				horizontalScrollView.smoothScrollTo((iv_dress.getWidth() - distance + type*iv_necklace.getWidth()), 0);
			
			myImageIds = Const.necklaceImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 2:
			iv_shoes.setBackgroundResource(R.drawable.btn_shoes1);
			if(isMove)
				horizontalScrollView.smoothScrollTo((iv_dress.getWidth() - distance + type*iv_shoes.getWidth()), 0);
			
			myImageIds = Const.shoesImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 3:
			iv_pants.setBackgroundResource(R.drawable.btn_pants1);
			if(isMove)
				horizontalScrollView.smoothScrollTo((iv_dress.getWidth() - distance + type*iv_pants.getWidth()), 0);
			
			myImageIds = Const.pantsImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 4:
			iv_bag.setBackgroundResource(R.drawable.btn_bag1);
			if(isMove)
				horizontalScrollView.smoothScrollTo((type*iv_bag.getWidth()), 0);
			
			myImageIds = Const.bagImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 5:
			iv_hair.setBackgroundResource(R.drawable.btn_hair1);
			if(isMove)
				horizontalScrollView.smoothScrollTo((iv_dress.getWidth() - distance + type*iv_hair.getWidth()), 0);
			
			myImageIds = Const.hairImageIds;
			setAdapter(myImageIds, 2);
			break;
		case 6:
			iv_top.setBackgroundResource(R.drawable.btn_top1);
			if(isMove)
				horizontalScrollView.smoothScrollTo((iv_dress.getWidth() - distance + type*iv_top.getWidth()), 0);
			
			myImageIds = Const.topImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 7:
			iv_dress.setBackgroundResource(R.drawable.btn_dress1);
			if(isMove)
				horizontalScrollView.smoothScrollTo((iv_dress.getWidth() - distance + type*iv_dress.getWidth()), 0);
			
			myImageIds = Const.dressImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 8:
			iv_skirt.setBackgroundResource(R.drawable.btn_skirt1);
			if(isMove)
				horizontalScrollView.smoothScrollTo((iv_dress.getWidth() - distance + type*iv_skirt.getWidth()), 0);
			
			myImageIds = Const.skirtImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 9:
			iv_hat.setBackgroundResource(R.drawable.btn_hat1);
			if(isMove)
				horizontalScrollView.smoothScrollTo((iv_dress.getWidth() - distance + type*iv_hat.getWidth()), 0);
			
			myImageIds = Const.hatImageIds;
			setAdapter(myImageIds, 1);
			break;

		default:
			break;
		}
	}
	
	/**
	 * The adapter is replaced rather than updated, so each category switch builds a new
	 * GalleryAdapter and puts the selection back at the same start position init uses.
	 */
	public void setAdapter(int[] imageIds, int style){
		if (galleryAdapter != null) {
			galleryAdapter = null;
		}
		galleryAdapter = new GalleryAdapter(context, imageIds, style);
		gallery.setAdapter(galleryAdapter);	
		gallery.setSelection(1073741820);
	}
	
	 /** 菜单按钮弹出 */
    public void onOpen(){
    	// Shows the bt_gb overlay and slides both side panels in; onKeyDown reverses each of these
    	// steps.
    	bt_gb.setVisibility(View.VISIBLE);
    	Animation animationShow_l = layoutAnim(SHOW_L);
		btn_bg_l.setAnimation(animationShow_l);
		btn_bg_l.setVisibility(android.view.View.VISIBLE);
		
		Animation animationShow_r = layoutAnim(SHOW_R);
		btn_bg_r.setAnimation(animationShow_r);
		btn_bg_r.setVisibility(android.view.View.VISIBLE);
		
		// Two entries whose list positions 0 and 1 are what toNextActivity switches on, so
		// reordering them changes where each one leads.
		menus = new ArrayList<Integer>();
		menus.add(R.drawable.mbtn1);
		menus.add(R.drawable.mbtn5);
		menuAdapter = new MenuAdapter(this, menus);
		lv_menu.setAdapter(menuAdapter);
		animationMenu = AnimationUtils.loadAnimation(this, R.anim.anim_menu_list);
		// Rows of the menu list play anim_menu_list one after another in list order.
		LayoutAnimationController lac = new LayoutAnimationController(animationMenu);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);//正常
		lv_menu.setLayoutAnimation(lac);
		lv_menu.setOnItemClickListener(this);
		lv_menu.setVisibility(View.VISIBLE);
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(parent == lv_menu){
			toNextActivity(position);
		}else if (parent == gallery) {
			showDialog();
			// The dialog is shown before the task starts and dismissed in onPostExecute. Example:
			// with 12 images, gallery position 25 selects image 1.
			new ShowGirl().execute(position%myImageIds.length);
		}
	}
	
	public void showDialog(){
		// Indeterminate and not cancelable, so it stays up until ShowGirl's onPostExecute
		// dismisses it.
		progressDialog = ProgressDialog.show(this, "" , "" , true ,false);
	}
	
	/**
	 * Updates girlArr1 for the current type with the tapped image index, then closes the progress
	 * dialog on the main thread. It reads type when it runs, so it writes the slot of whatever
	 * category is current at that point.
	 */
	class ShowGirl extends AsyncTask<Integer, Void, Void>{

		@Override
		protected Void doInBackground(Integer... params) {
			
			// Pieces that are not worn together are removed first: pants (3) clear dress and
			// skirt, top (6) clears dress, skirt (8) clears dress and pants, and dress (7) clears
			// pants, top and skirt.
			if (type == 3 || type == 6 || type == 8) {
				girlArr1[7] = -1;
				if (type == 3) {
					girlArr1[8] = -1;
				}
				if (type == 8) {
					girlArr1[3] = -1;
				}
			}
			if (type == 7) {
				girlArr1[3] = -1;
				girlArr1[6] = -1;
				girlArr1[8] = -1;
			}
				
			// Tapping the item already worn takes it off, and any other tap puts the tapped item
			// on. Example: with slot 6 holding 2, tapping image 2 sets it to -1 and tapping image
			// 4 sets it to 4.
			if(girlArr1[type] < 0 || girlArr1[type] != params[0]){
				girlArr1[type] = params[0];
			}else{
					girlArr1[type] = -1;//删除
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(progressDialog != null){
				progressDialog.dismiss();
			}
		}
	}
	
	/**
	 * Position 0 returns to WelcomeActivity and ends this round; position 1 opens
	 * InstructionsActivity on top, so back returns to the same outfit. Other positions do nothing.
	 */
	public void toNextActivity(int position){
		switch (position) {
		case 0:
			Intent intent_back = new Intent();
			intent_back.setClass(this, WelcomeActivity.class);
			startActivity(intent_back);
			finish();
			break;
		case 1:
			Intent intent_ins = new Intent();
			intent_ins.setClass(this, InstructionsActivity.class);
			startActivity(intent_ins);
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(btn_bg_l.getVisibility() == View.VISIBLE){
				bt_gb.setVisibility(View.GONE);
				Animation animationCancel_l = layoutAnim(CANCEL_L);
	    		btn_bg_l.setAnimation(animationCancel_l);
	    		btn_bg_l.setVisibility(android.view.View.GONE);
	    		
	    		Animation animationCancel_r = layoutAnim(CANCEL_R);
	    		btn_bg_r.setAnimation(animationCancel_r);
	    		btn_bg_r.setVisibility(android.view.View.GONE);
	    		
	    		// menus is nulled so that iv_menu and the menu key can open the menu again.
	    		if(menus != null){
	    			menus.clear();
	    			menus = null;
	    			lv_menu.setVisibility(View.GONE);
	    		}
			}else{
				dialog();
			}
        	return true;
		}else if (keyCode == KeyEvent.KEYCODE_MENU) {
			if(btn_bg_l.getVisibility() == View.VISIBLE){
				bt_gb.setVisibility(View.GONE);
				Animation animationCancel_l = layoutAnim(CANCEL_L);
	    		btn_bg_l.setAnimation(animationCancel_l);
	    		btn_bg_l.setVisibility(android.view.View.GONE);
	    		
	    		Animation animationCancel_r = layoutAnim(CANCEL_R);
	    		btn_bg_r.setAnimation(animationCancel_r);
	    		btn_bg_r.setVisibility(android.view.View.GONE);
	    		
	    		if(menus != null){
	    			menus.clear();
	    			menus = null;
	    			lv_menu.setVisibility(View.GONE);
	    		}
			}else{
				if(menus == null){
					onOpen();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Quit confirmation: Yes opens MenuActivity and finishes this activity, discarding the outfit;
	 * No only closes the dialog.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Quit the game？");
		builder.setTitle("Quit");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
		        Intent intent = new Intent();  
		        intent.setClass(GameGirl1Activity.this, MenuActivity.class);     
		        startActivity(intent);   
		        finish();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	/**
	 * Maps a SHOW or CANCEL code to its slide animation; codes other than 1, 2, 11 and 22 give
	 * null.
	 */
	public Animation layoutAnim(int type){
	Animation myAnim = null;
		if(type == SHOW_L){
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_show_l);
		}else if(type == CANCEL_L){
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_cancel_l);
		}else if(type == SHOW_R){
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_show_r);
		}else if(type == CANCEL_R){
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_cancel_r);
		}
		return myAnim;
	}
	
	@Override
    protected void onResume() {
    	// Music restarts from the beginning on each resume while the stored sound value is above
    	// 0; an existing player is released first so that only one plays.
    	super.onResume();
      	if(PreferenceHelper.getSound(context) > 0){
			if(mp != null){
				mp.release();
				mp = MediaPlayer.create(this, R.raw.intro);
				mp.setLooping(true);
				mp.start();
			}else{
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
    	// Pausing keeps the player alive; onResume releases and rebuilds it.
    	if (mp != null) {
    		mp.pause();
    	}
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// The player is released and nulled so no later call reaches a released instance, and the
    	// ad view is destroyed along with the activity.
    	if (mp != null) {
    		mp.release();
    		mp = null;
    	}
    	System.gc();
    	if(adView != null){
        	adView.destroy();
        }
    }
	
    /**
     * Places a banner inside a new full-screen vertical layout added over the content view, so the
     * banner sits at the top-left above the game views. It runs after init, then reads the display
     * metrics again and records density.
     */
    public void setupAds(){
    	  // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);
        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Add the adView to it
        layout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // loadAd returns at once and the ad loads in the background; nothing here waits for it.
        AdRequest adRequest = new AdRequest.Builder().build(); 
		adView.loadAd(adRequest);
		
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		density = dm.density;

		// The params are the LinearLayout params that addView gave the view, which is why the cast
		// holds.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adView.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
		adView.setLayoutParams(params);
    }
}
