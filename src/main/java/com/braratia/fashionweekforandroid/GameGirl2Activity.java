/*
 * Lets the player dress a girl by choosing a clothing category and tapping items in a gallery.
 * girlArr2 keeps one item index per category, and ShowGirl toggles it while taking off garments
 * that clash with the new one. The done button adds up the score of each worn item, scales the
 * total to a percentage and passes it to man3Activity. It also passes girlArr1, score1 and the
 * lists that came in the launching intent. A slide-in menu, the Back and menu keys, and a quit
 * dialog handle navigation, while a looping MediaPlayer follows the stored sound setting through
 * onResume, onPause and onDestroy.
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

public class GameGirl2Activity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

	/**
	 * Added to btn_girl in init, when one exists, before any outfit is chosen.
	 */
	private CanvasGirl canvasGirl ;//显示的女孩
	private DisplayMetrics dm;
	private int width, height;
	/**
	 * Index of the category being edited, 0 to 9 in allType order; it picks the girlArr2 slot a
	 * gallery tap writes and the image set the gallery shows.
	 */
	private int type = 0; 
	private Context context;
	
	private HorizontalScrollView horizontalScrollView;
	private ImageButton ib_arr_l,ib_arr_r;
	private ImageView iv_glasses,iv_necklace,iv_shoes,iv_pants,iv_bag,iv_hair,iv_top,iv_dress,iv_skirt,iv_hat;
	private GalleryAdapter galleryAdapter;
	private Gallery gallery;
	private ImageView iv_music,iv_menu,iv_arll,iv_arrr,iv_done;
	private Button bt_gb;

    private LinearLayout btn_girl,btn_bg_l,btn_bg_r;//人像，按钮背景
	
	/**
	 * Density-dependent offset used by removeAll when it works out the tab-strip scroll position.
	 */
	private int distance;
	private float density;
	private int myImageIds[];

	/**
	 * speed is the fling velocity for the two gallery arrow buttons; init sets all three from the
	 * screen density.
	 */
	private int girlX,girlY,speed;
	private int HairID;
	/**
	 * Replaced in init by the girlArr1 extra and, like score1, passed on unchanged when the outfit
	 * is finished.
	 */
	private int[] girlArr1 = new int[10];
	private int score1;
	
    private ProgressDialog progressDialog;
	    
    private String [] allType = new String[] {"glasses","necklace","shoes","pants","bag","hair","top","dress","skirt","hat",};
    /**
     * One worn item index per category, in allType order, where -1 means nothing is worn in that
     * slot; slot 5 (hair) starts with the HairID extra.
     */
    private int girlArr2[] = new int[10];
    private List<GirlInfo> girlList = new ArrayList<GirlInfo>();
    private List<GirlInfo> gameshowgirlList = new ArrayList<GirlInfo>();
    private String showgirl;
    
	/**
	 * Codes for layoutAnim; the L and R values select the show or hide animation for the left and
	 * right menu backgrounds.
	 */
	private static final int SHOW_L = 1;
	private static final int CANCEL_L = 2;
	private static final int SHOW_R = 11;
	private static final int CANCEL_R = 22;

	private Animation animationMenu;
	/**
	 * Non-null only while the menu is open: onClick and the menu key test it for null before
	 * opening, and the Back and menu keys clear it.
	 */
	private ArrayList<Integer> menus;
	private ListView lv_menu;
	private MenuAdapter menuAdapter;
	
	private MediaPlayer mp;
	private AdView adView;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
        
		init();
		
		setupAds();
		
	}
	
	private void init() {
		
		context = GameGirl2Activity.this;
		
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕的dpi
		
		width = dm.widthPixels;
		height = dm.heightPixels;
		
		// Each density takes the values of the nearest of 480, 320 and 240 dpi, and lower ones
		// those of 240.
		if (dm.densityDpi>=400) {// XXHDPI
			
			distance = Const.distance_XXHIGH;
			speed = Const.speed_XXHDPI;
			girlX = Const.girlX_XXHDPI; 
			girlY = height/2 - Const.girlY_XXHDPI; 
			
		}else if (dm.densityDpi>=280) {// XHDPI
			
			distance = Const.distance_XHIGH;
			
			// A screen whose horizontal dpi truncates to 345 gets its own fling speed; every other
			// screen in this range uses the XHDPI speed.
			if ((int)dm.xdpi==345) {
				
				speed = Const.speed_XXHDPI_MI2;
				
			}else {
				
				speed = Const.speed_XHDPI;
				
			}
			
			girlX = Const.girlX_XHDPI; 
			girlY = height/2 - Const.girlY_XHDPI; 
			
		}else {// HDPI
			
			distance = Const.distance_HDPI;
			speed = Const.speed_HDPI;
			girlX = Const.girlX_HDPI; 
			girlY = height/2 - Const.girlY_HDPI;
			
		}
		
		// onResume releases this player and builds one from R.raw.intro when sound is on, so this
		// instance only keeps mp non-null until then.
		if (mp==null) {
			
			mp = new MediaPlayer();
		
		}
		
        HairID = getIntent().getIntExtra("HairID", 0);
		
        girlList = (List<GirlInfo>) getIntent().getSerializableExtra("info");
        
        gameshowgirlList = (List<GirlInfo>) getIntent().getSerializableExtra("gameshowgirlList");
		
		showgirl = getIntent().getStringExtra("showgirl");
      
		// Every slot starts empty except hair, which takes the HairID extra; with no extra it is
		// 0, the first hair item.
		for (int i = 0; i < girlArr2.length; i++) {
			
			girlArr2[i] = -1;
			
			if (i==5) {
				
				girlArr2[i] = HairID;
				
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
		// The icon shows the stored sound setting; the iv_music case in onClick switches the
		// stored value between 1 and -1.
		if (PreferenceHelper.getSound(context)>=0) {
			
			iv_music.setBackgroundResource(R.drawable.btn_sound1); 
			
		}else {
			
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
		
		// The screen opens on the glasses images, matching the initial type of 0.
		myImageIds = Const.glassesImageIds;
		
		galleryAdapter = new GalleryAdapter(context,myImageIds,1);
		
		gallery.setAdapter(galleryAdapter);
		
		/** 按下或点击MainWindow中的Gallery中的图片时 **/
		gallery.setOnItemClickListener(this);
		
		/** 设置Gallery的默认选中 **/
		gallery.setSelection(1073741820);
		
		btn_girl = (LinearLayout) findViewById(R.id.btn_girl);
		bt_gb = (Button) findViewById(R.id.bt_gb);
		if (canvasGirl != null) {
			btn_girl.addView(canvasGirl);
		}
		
		// These two extras are only carried through to the intent built by the done button.
		girlArr1=getIntent().getIntArrayExtra("girlArr1");
		score1 = getIntent().getIntExtra("score1", 0);
		
	}

	@Override
    @SuppressLint("NewApi")
	public void onClick(View v) {
		
		// Category tabs set type directly, and the arrow buttons step it by one and also scroll
		// the tab strip; every one of them goes through removeAll to refresh the icons and the
		// gallery.
		switch (v.getId()) {
		
		case R.id.ib_arr_l:
			
			type--;
			// Clamped at 0, so pressing left while on glasses keeps type 0 but still reloads the
			// glasses gallery.
			if (type<=0) {
				
				type=0;
				
			}
			
			removeAll(type,true);
			
			break;
		
		case R.id.iv_glasses:
			
			type=0;
			removeAll(type,false);
			
			break;
			
		case R.id.iv_necklace:
			
			type=1;
			removeAll(type,false);
			
			break;
			
		case R.id.iv_shoes:
			
			type=2;
			removeAll(type,false);
			
			break;
			
		case R.id.iv_pants:
			
			type=3;
			removeAll(type,false);
			
			break;
			
		case R.id.iv_bag:
			
			type=4;
			removeAll(type,false);
			
			break;
			
		case R.id.iv_hair:
			
			type=5;
			removeAll(type,false);
			
			break;
			
		case R.id.iv_top:
			
			type=6;
			removeAll(type,false);
			
			break;
			
		case R.id.iv_dress:
			
			type=7;
			removeAll(type,false);
			
			break;
			
		case R.id.iv_skirt:
			
			type=8;
			removeAll(type,false);
			
			break;
			
		case R.id.iv_hat:
			
			type=9;
			removeAll(type,false);
			
			break;
			
		case R.id.ib_arr_r:
			
			type++;
			// Clamped at the last index, 9 (hat).
			if (type>=allType.length) {
				
				type=allType.length-1;
				
			}
			
			removeAll(type,true);
			
			break;
			
		case R.id.iv_arll:
			
			// A negative x velocity flings the gallery one way and a positive speed the other; the
			// MotionEvent arguments are null because no touch is involved.
			gallery.onFling(null, null, 0-speed, 0);

			break;		
			
		case R.id.iv_arrr:
			
			gallery.onFling(null, null, speed, 0);
			
			break;
			
		case R.id.iv_done:
			
			
			// Adds the score of each worn item, looked up by its index in that category's score
			// table; empty slots (-1) add nothing.
			float score2 = 0;
			for (int i = 0; i < girlArr2.length; i++) {
				
				if (girlArr2[i]>=0) {
					
					switch (i) {
					case 0:
						score2+=Const.glassesScore[girlArr2[i]];
						break;
						
					case 1:
						score2+=Const.necklaceScore[girlArr2[i]];
						break;
						
					case 2:
						score2+=Const.shoesScore[girlArr2[i]];
						break;
						
					case 3:
						score2+=Const.pantsScore[girlArr2[i]];
						break;
						
					case 4:
						score2+=Const.bagScore[girlArr2[i]];
						break;
						
					case 5:
						score2+=Const.hairScore[girlArr2[i]];
						break;
						
					case 6:
						score2+=Const.topScore[girlArr2[i]];
						break;
						
					case 7:
						score2+=Const.dressScore[girlArr2[i]];
						break;
						
					case 8:
						score2+=Const.skirtScore[girlArr2[i]];
						break;
						
					case 9:
						score2+=Const.hatScore[girlArr2[i]];
						break;


					default:
						break;
					}
					
				}
				
			}
			
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("gameshowgirlList", (Serializable) gameshowgirlList);
			bundle.putSerializable("info", (Serializable) girlList);
			intent.putExtras(bundle);
			intent.putExtra("girlArr1", girlArr1);
			intent.putExtra("girlArr2", girlArr2);
			intent.putExtra("score1", score1);
			// The float sum is scaled against 900 as a percentage and truncated: a total of 450
			// gives 50, and 600 gives 66.
			intent.putExtra("score2", (int)(score2/900*100));
			// finish() removes this screen, so Back from man3Activity does not return to it.
			intent.setClass(GameGirl2Activity.this, man3Activity.class);
			startActivity(intent);
			finish();
			
			break;
			
		case R.id.iv_music:
			
			// A stored value above 0 means sound is on. Turning it off only pauses the player,
			// while turning it on releases the old player and starts a fresh looping one.
			if (PreferenceHelper.getSound(context)>0) {	// 开 ，关闭
				
				PreferenceHelper.setSound(context, -1);
				if(mp != null){
					mp.pause();
				}
				
			} else {
				PreferenceHelper.setSound(context, 1);
				if(mp != null){
					mp.release();
					mp = MediaPlayer.create(this, R.raw.intro);
					mp.setLooping(true);
					mp.start();
				}
			}
			
			if (PreferenceHelper.getSound(context)>0) {
				
				iv_music.setBackgroundResource(R.drawable.btn_sound1);

				iv_music.setBackgroundResource(R.drawable.btn_sound1);
				
			}else {
				
				iv_music.setBackgroundResource(R.drawable.btn_sound0);
				
				iv_music.setBackgroundResource(R.drawable.btn_sound0);
				
			}
			
			break;
			
		case R.id.iv_menu:
			
			if (menus==null) {
				
				onOpen();
				
			}
			
			break;
			
		default:
			break;
		}
		
	}
	
    /**
     * Resets all ten tab icons to their unselected drawable, then highlights the tab for type and
     * loads that category's images into the gallery. When isMove is true it also scrolls the tab
     * strip toward that tab.
     */
    public void removeAll(int type,boolean isMove) {
    	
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
    			
    			horizontalScrollView.smoothScrollTo((iv_dress.getWidth()-distance)+(type*iv_glasses.getWidth()), 0);
    			
    		}
    		myImageIds = Const.glassesImageIds;
    		setAdapter(myImageIds,1);
    		break;
    		
    	case 1:
    		iv_necklace.setBackgroundResource(R.drawable.btn_necklace1);
    		if (isMove) {
    			
    			horizontalScrollView.smoothScrollTo((iv_dress.getWidth()-distance)+(type*iv_necklace.getWidth()), 0);
    			
    		}
    		myImageIds = Const.necklaceImageIds;
    		setAdapter(myImageIds,1);
    		break;
    		
    	case 2:
    		iv_shoes.setBackgroundResource(R.drawable.btn_shoes1);
    		if (isMove) {
    			
    			// The scroll target is the dress tab width minus distance, plus type tab widths:
    			// with 100 px tabs and a distance of 40, type 2 scrolls to 60 + 200 = 260.
    			horizontalScrollView.smoothScrollTo((iv_dress.getWidth()-distance)+(type*iv_shoes.getWidth()), 0);
    			
    		}

    		myImageIds = Const.shoesImageIds;
    		setAdapter(myImageIds,1);
    		break;
    		
    	case 3:
    		iv_pants.setBackgroundResource(R.drawable.btn_pants1);
    		if (isMove) {
    			
    			horizontalScrollView.smoothScrollTo((iv_dress.getWidth()-distance)+(type*iv_pants.getWidth()), 0);
    			
    		}

    		myImageIds = Const.pantsImageIds;
    		// The style argument differs by category: 0 for pants, top, dress and skirt, 2 for
    		// hair, and 1 for the rest.
    		setAdapter(myImageIds,0);
    		break;
    		
    	case 4:
    		iv_bag.setBackgroundResource(R.drawable.btn_bag1);
    		if (isMove) {
    			
    			// The bag tab scrolls to type times its width with no offset, so with 100 px tabs
    			// type 4 scrolls to 400.
    			horizontalScrollView.smoothScrollTo((type*iv_bag.getWidth()), 0);
    			
    		}

    		myImageIds = Const.bagImageIds;
    		setAdapter(myImageIds,1);
    		break;
    		
    	case 5:
    		iv_hair.setBackgroundResource(R.drawable.btn_hair1);
    		if (isMove) {
    			
    			horizontalScrollView.smoothScrollTo((iv_dress.getWidth()-distance)+(type*iv_hair.getWidth()), 0);
    			
    		}

    		myImageIds = Const.hairImageIds;
    		setAdapter(myImageIds,2);
    		break;
    		
    	case 6:
    		iv_top.setBackgroundResource(R.drawable.btn_top1);
    		if (isMove) {
    			
    			horizontalScrollView.smoothScrollTo((iv_dress.getWidth()-distance)+(type*iv_top.getWidth()), 0);
    			
    		}

    		myImageIds = Const.topImageIds;
    		setAdapter(myImageIds,0);
    		break;
    		
    	case 7:
    		iv_dress.setBackgroundResource(R.drawable.btn_dress1);
    		if (isMove) {
    			
    			horizontalScrollView.smoothScrollTo((iv_dress.getWidth()-distance)+(type*iv_dress.getWidth()), 0);
    			
    		}

    		myImageIds = Const.dressImageIds;
    		setAdapter(myImageIds,0);
    		break;
    		
    	case 8:
    		iv_skirt.setBackgroundResource(R.drawable.btn_skirt1);
    		if (isMove) {
    			
    			horizontalScrollView.smoothScrollTo((iv_dress.getWidth()-distance)+(type*iv_skirt.getWidth()), 0);
    			
    		}

    		myImageIds = Const.skirtImageIds;
    		setAdapter(myImageIds,0);
    		break;
    		
    	case 9:
    		iv_hat.setBackgroundResource(R.drawable.btn_hat1);
    		
    		if (isMove) {
    		
    			horizontalScrollView.smoothScrollTo((iv_dress.getWidth()-distance)+(type*iv_hat.getWidth()), 0);
    			
    		}

    		myImageIds = Const.hatImageIds;
    		setAdapter(myImageIds,1);
    		break;
    		
    	default:
    		break;
    	}
	}
	
	
	/**
	 * Builds a new adapter on every category switch instead of updating the old one, then resets
	 * the gallery to the same large starting position used in init.
	 */
	public void setAdapter(int[] imageIds,int style) {
		
		if (galleryAdapter!=null) {
			
			galleryAdapter=null;
			
		}
		
		galleryAdapter = new GalleryAdapter(context,imageIds,style);
			
		gallery.setAdapter(galleryAdapter);
		
		/** 设置Gallery的默认选中 **/
		gallery.setSelection(1073741820);
		
	}
	
	/**
	 * 打开菜单
	 */
	public void onOpen(){
		
		// bt_gb appears with the menu, and the Back and menu keys hide it again.
		bt_gb.setVisibility(View.VISIBLE);

		Animation animationShow_l = layoutAnim(SHOW_L);
		btn_bg_l.setAnimation(animationShow_l);
		btn_bg_l.setVisibility(View.VISIBLE);
		
		Animation animationShow_r = layoutAnim(SHOW_R);
		btn_bg_r.setAnimation(animationShow_r);
		btn_bg_r.setVisibility(View.VISIBLE);
		
		// The list holds two entries, and their positions 0 and 1 are what toNextActivity switches
		// on.
		menus = new ArrayList<Integer>();
		menus.add(R.drawable.mbtn1);
		menus.add(R.drawable.mbtn5);
		
		menuAdapter = new MenuAdapter(this,menus);
		lv_menu.setAdapter(menuAdapter);
		
		animationMenu = AnimationUtils.loadAnimation(this, R.anim.anim_menu_list);
		// ORDER_NORMAL animates the list items in one after another, in list order.
		LayoutAnimationController lac = new LayoutAnimationController(animationMenu);
		lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
		
		lv_menu.setLayoutAnimation(lac);
		lv_menu.setOnItemClickListener(this);
		lv_menu.setVisibility(View.VISIBLE);

	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The same listener serves the menu list and the gallery; they are told apart by comparing
		// the parent view.
		if (parent==lv_menu) {//菜单
			
			toNextActivity(position);
			
		}else if (parent==gallery) {
			
			
			// The dialog is dismissed in ShowGirl.onPostExecute once girlArr2 has been updated.
			showDialog();
			// The gallery position is reduced modulo the image count: with 10 images, position
			// 1073741823 gives item index 3.
			new ShowGirl().execute(position%myImageIds.length);
			
		}
		
	}
	

	/**
	 * Updates girlArr2 for the tapped item under the current type off the UI thread, clearing
	 * slots that clash with it, then dismisses the progress dialog.
	 */
	class ShowGirl extends AsyncTask<Integer, Void, Void>{

		@Override
		protected Void doInBackground(Integer... params) {
			
			
			if (type==3||type==6||type==8) {	// 裤子、上衣、裙子与连衣裙互斥
				
				// Pants, top or skirt always take off a dress; pants and skirt also take each
				// other off, while a top can be worn with either.
				girlArr2[7] = -1;
				if (type==3) {
					
					girlArr2[8] = -1;
					
				}
				if (type==8) {
					
					girlArr2[3] = -1;
					
				}
				
			}
			
			if (type==7) {	// 连衣裙
				
				// A dress takes off pants, top and skirt.
				girlArr2[3] = -1;
				girlArr2[6] = -1;
				girlArr2[8] = -1;
				
			}
			
			// Tapping the item already worn in this slot takes it off, and any other index
			// replaces it: with hair at 4, tapping 4 gives -1 and tapping 2 gives 2.
			if (girlArr2[type]>=0&&girlArr2[type]==params[0]) {
				
				girlArr2[type] = -1;
				
			}else {
				
				girlArr2[type] = params[0];
				
			}
			
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (progressDialog!=null) {
				progressDialog.dismiss();
			}
		}
		
	}
	
    public void showDialog() {
    	
    	progressDialog = ProgressDialog.show(GameGirl2Activity.this, "", "", true, false);
    	
    }
	

	/**
	 * 进入相应Activity
	 * @param position
	 */
	public void toNextActivity(int position) {
		
		Intent intent = null;
		
		// Position 0 goes to WelcomeActivity and finishes this screen. Position 1 opens
		// InstructionsActivity on top, so Back returns here, and other positions do nothing.
		switch (position) {
		
		case 0:
			
			intent = new Intent();
			intent.setClass(GameGirl2Activity.this, WelcomeActivity.class);
			startActivity(intent);
			finish();
			
			break;
			
		case 1:
			
			intent = new Intent();
			intent.setClass(GameGirl2Activity.this, InstructionsActivity.class);
			startActivity(intent);
			
			break;

		default:
			
			break;
		}
	}
	
	/* 按下键盘上返回按钮 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		
		// A first Back press closes the menu when its left panel is visible and otherwise asks
		// whether to quit; the key is consumed either way, so super never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {

			if (btn_bg_l.getVisibility()==View.VISIBLE) {

				bt_gb.setVisibility(View.GONE);
				
				Animation animationCancel_l = layoutAnim(CANCEL_L);
				btn_bg_l.setAnimation(animationCancel_l);
				btn_bg_l.setVisibility(View.GONE);
				
				Animation animationCancel_r = layoutAnim(CANCEL_R);
				btn_bg_r.setAnimation(animationCancel_r);
				btn_bg_r.setVisibility(View.GONE);
				
				if (menus!=null) {
					
					menus.clear();
					menus =null;
					lv_menu.setVisibility(View.GONE);
					
				}
				
			}else {
				
				dialog();
				
			}

			return true;
		}

		// The menu key toggles the menu the same way, but the event then still reaches
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_MENU) {

			if (btn_bg_l.getVisibility()==View.VISIBLE) {
				
				bt_gb.setVisibility(View.GONE);
				
				Animation animationCancel_l = layoutAnim(CANCEL_L);
				btn_bg_l.setAnimation(animationCancel_l);
				btn_bg_l.setVisibility(View.GONE);
				
				Animation animationCancel_r = layoutAnim(CANCEL_R);
				btn_bg_r.setAnimation(animationCancel_r);
				btn_bg_r.setVisibility(View.GONE);
				
				if (menus!=null) {
					
					menus.clear();
					menus =null;
					lv_menu.setVisibility(View.GONE);
					
				}
				
			}else {
				
				if (menus==null) {
					
					onOpen();
					
				}

			}

		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 弹出对话框方法
	 */
	protected void dialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage("Quit the game？");

		builder.setTitle("Quit");

		// Yes goes to MenuActivity and finishes this screen; No only closes the dialog.
		builder.setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

				Intent intent = new Intent();
				intent.setClass(GameGirl2Activity.this, MenuActivity.class);
				startActivity(intent);
				finish();

			}

		});

		builder.setNegativeButton("No", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

			}
		});

		builder.create().show();

	}
	
	/**
	 * 布局动画
	 * 
	 * @param type
	 * @return
	 */
	public Animation layoutAnim(int type) {

		// Any code other than the four constants returns null.
		Animation myAnim = null;

		if (type == SHOW_L) {

			myAnim = AnimationUtils.loadAnimation(GameGirl2Activity.this,
					R.anim.layout_show_l);

		} else if (type == CANCEL_L) {

			myAnim = AnimationUtils.loadAnimation(GameGirl2Activity.this,
					R.anim.layout_cancel_l);

		}if (type == SHOW_R) {
			
			myAnim = AnimationUtils.loadAnimation(GameGirl2Activity.this,
					R.anim.layout_show_r);
			
		} else if (type == CANCEL_R) {
			
			myAnim = AnimationUtils.loadAnimation(GameGirl2Activity.this,
					R.anim.layout_cancel_r);
			
		}

		return myAnim;

	}


	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Music restarts from the beginning on every resume while sound is on, using a new looping
		// player for R.raw.intro.
		if (PreferenceHelper.getSound(context)>0) {
			
			if(mp != null){
				
				mp.release();
				mp = MediaPlayer.create(this, R.raw.intro);
				mp.setLooping(true);
				mp.start();
				
			}else {
				
				// When no player exists one is created from the raw resource; an exception from
				// the extra prepare call is only printed, and start is still called.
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
		
		// Only pauses; the player is kept until onResume replaces it or onDestroy releases it.
		if(mp != null){
			
			mp.pause();
			
		}

	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// The player is released and nulled before the ad view is destroyed.
		if(mp != null){
			
			mp.release();
			mp=null;
			
		}
		
		System.gc();
		
		if (adView != null) {
			adView.destroy();
		}
	}
	
	 /**
	  * Lays a full-screen vertical LinearLayout over the game layout, puts a banner AdView at its
	  * top and loads it with a default ad request.
	  */
	 public void setupAds() {
	        // Create the layout that holds the adView.
	        LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			addContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));
	     
	        adView = new AdView(this);
	        adView.setAdUnitId("YOUR_AD_UNIT_ID");
	        adView.setAdSize(AdSize.BANNER);
	     
	        // Add the adView to it.
	        layout.addView(adView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
	     
	        // Initiate a generic request to load it with an ad.
	        AdRequest adRequest =  new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	     
	        // Get information about the screen size.
	        dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);//获取屏幕的dpi
			
			width = dm.widthPixels;
			height = dm.heightPixels;
			density = dm.density;
	     
	        // Clear the adView's margins.
	        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adView.getLayoutParams();
	        params.setMargins(0, 0, 0, 0);
	        adView.setLayoutParams(params);
	    }
	 
}
