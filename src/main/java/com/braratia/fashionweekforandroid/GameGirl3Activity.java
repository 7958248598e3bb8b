/*
 * Runs the dress-up screen where the player picks one item per category for a girl and then gets a
 * score. Ten category tabs and two arrow buttons set the shared field type, and removeAll
 * highlights that tab and loads the category's images into the gallery. A gallery tap runs
 * ShowGirl, which writes the chosen image index into slot type of girlArr3. The done button adds
 * up per-item scores from Const over the filled slots and starts man4Activity, forwarding the
 * arrays, scores and girl lists that arrived in the launching intent. Side panels with a two-item
 * menu open and close through the menu button and the hardware keys, and a looping sound track
 * follows the stored sound preference.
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

// 服饰搭配界面
public class GameGirl3Activity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Set to this activity in init and used for preferences and adapters.
	 */
	private Context context;
	// 获取顶层显示对象
	private DisplayMetrics dm;
	/**
	 * Screen density factor, set only in setupAds.
	 */
	private float density;
	// 屏幕宽高
	private int width, height;

	private ImageButton ib_arr_l, ib_arr_r;
	private HorizontalScrollView horizontalScrollView;
	private ImageView iv_arll, iv_arrr;
	private ImageView iv_bag, iv_dress, iv_hair, iv_hat, iv_glasses,
			iv_necklace, iv_pants, iv_shoes, iv_skirt, iv_top, iv_music,
			iv_menu, iv_done;
	private MediaPlayer mp;
	private LinearLayout btn_girl, btn_bg_r, btn_bg_l;
	private Button bt_gb;
	private CanvasGirl canvasGirl;
	private ListView lv_menu;
	private ArrayList<Integer> menus;
	private MenuAdapter menuAdapter;
	private Animation animationMenu;
	private Gallery gallery;
	private int[] myImageIds;
	/**
	 * Index into allType and into girlArr3. Every handler that changes it keeps it between 0 and
	 * 9, and ShowGirl reads it to know which slot a gallery tap fills.
	 */
	private int type = 0; // 记录选择的饰品类型： 0-9
	/**
	 * Per-density values from Const: distance offsets the tab strip scroll in removeAll, and speed
	 * is the velocity the previous and next arrows pass to the gallery fling.
	 */
	private int distance, speed;

	private ProgressDialog progressDialog;

	private GalleryAdapter galleryAdapter;
	// 饰品类型
	private String[] allType = { "glasses", "necklace", "shoes", "pants",
			"bag", "hair", "top", "dress", "skirt", "hat" };

	/**
	 * Selectors for layoutAnim, which only compares them for equality; SHOW and CANCEL pick the
	 * slide-in and slide-out resources for the left (L) and right (R) panels.
	 */
	private static final int SHOW_L = 1;
	private static final int CANCEL_L = 2;
	private static final int SHOW_R = 11;
	private static final int CANCEL_R = 22;

	private int HairID; // 发型ID
	private List<GirlInfo> girlList = new ArrayList<GirlInfo>(); // 海报女郎图饰品类型数据，用来绘制图片
	private List<GirlInfo> gameshowgirlList = new ArrayList<GirlInfo>();
	private String showgirl;

	private int girlX, girlY; // 女郎坐标

	/**
	 * Both arrays are replaced in init by the ones from the launching intent and are forwarded
	 * unchanged when done is pressed.
	 */
	private int[] girlArr1 = new int[10]; // 某一女郎图的悬挂物品ID
	private int[] girlArr2 = new int[10]; // 背景图的悬挂物品ID
	/**
	 * Slot i holds the chosen image index for category allType[i], or -1 when the slot is empty.
	 */
	private int[] girlArr3 = new int[10]; // 服饰搭配
	/**
	 * Read from the intent with a default of 0 and passed on as they are; this screen computes
	 * only score3.
	 */
	private int score1, score2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		// init must run after setContentView because it looks up views in that layout; setupAds
		// then layers the banner over it.
		init();
		setupAds();
	}

	/**
	 * Reads the screen metrics and picks density-tuned constants, then restores the outfit slots
	 * and the passed data from the intent. It wires every click listener and shows glasses (type
	 * 0) as the starting gallery category, which matches the initial value of type.
	 */
	private void init() {
		context = this;
		// 获取顶层显示对象,从中拿出长宽
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;

		// 以下是适配不同分辨率
		if (dm.densityDpi >= 400) { // XXHDPI 480
			distance = Const.distance_XXHIGH;
			speed = Const.speed_XXHDPI;
			girlX = Const.girlX_XXHDPI;
			girlY = height / 2 - Const.girlY_XXHDPI;
		} else if (dm.densityDpi >= 280) { // XHDPI 320
			distance = Const.distance_XHIGH;
			// Within the middle bucket, a display whose horizontal dpi truncates to 345 gets its
			// own fling speed.
			if ((int) dm.xdpi == 345) {
				speed = Const.speed_XXHDPI_MI2;
			} else {
				speed = Const.speed_XHDPI;
			}
			girlX = Const.girlX_XHDPI;
			girlY = height / 2 - Const.girlY_XHDPI;
		} else { // HDPI 240
			distance = Const.distance_HDPI;
			speed = Const.speed_HDPI;
			girlX = Const.girlX_HDPI;
			girlY = height / 2 - Const.girlY_HDPI;
		}

		// The player is created empty here; onResume replaces it with one loaded from R.raw.intro
		// when sound is on.
		if (mp == null)
			mp = new MediaPlayer();

		// 获取发型ID，女郎数据
		HairID = getIntent().getIntExtra("HairID", 0);
		// The unchecked casts assume the extras were put as serializable lists of GirlInfo. The
		// lists are only stored here and handed back in the done intent.
		girlList = (List<GirlInfo>) getIntent().getSerializableExtra("info");
		gameshowgirlList = (List<GirlInfo>) getIntent().getSerializableExtra(
				"gameshowgirlList");
		showgirl = getIntent().getStringExtra("showgirl");
		// 设置初始发型
		for (int i = 0; i < girlArr3.length; i++) {
			// Every slot starts empty (-1) except slot 5, the hair position in allType, which
			// takes HairID from the intent (0 when the extra is absent).
			girlArr3[i] = -1;
			if (i == 5) {
				girlArr3[i] = HairID;
			}
		}
		// 左右箭头跳转到下一个
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
		ib_arr_l = (ImageButton) findViewById(R.id.ib_arr_l);
		ib_arr_l.setOnClickListener(this);
		ib_arr_r = (ImageButton) findViewById(R.id.ib_arr_r);
		ib_arr_r.setOnClickListener(this);
		// 饰品标签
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
		// 音乐开关
		iv_music = (ImageView) findViewById(R.id.iv_music);
		iv_music.setOnClickListener(this);
		// The icon reflects the stored sound preference; the music toggle later switches it
		// between 1 and -1.
		if (PreferenceHelper.getSound(context) >= 0) {
			iv_music.setBackgroundResource(R.drawable.btn_sound1);
		} else {
			iv_music.setBackgroundResource(R.drawable.btn_sound0);
		}
		iv_menu = (ImageView) findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(this);
		lv_menu = (ListView) findViewById(R.id.lv_menu);
		// 饰品窗口背景
		btn_bg_r = (LinearLayout) findViewById(R.id.btn_bg_r);
		btn_bg_l = (LinearLayout) findViewById(R.id.btn_bg_l);
		// 下一件箭头
		iv_arll = (ImageView) findViewById(R.id.iv_arll);
		iv_arll.setOnClickListener(this);
		iv_arrr = (ImageView) findViewById(R.id.iv_arrr);
		iv_arrr.setOnClickListener(this);
		// 服饰选定按钮
		iv_done = (ImageView) findViewById(R.id.iv_done);
		iv_done.setOnClickListener(this);
		// gallery
		gallery = (Gallery) findViewById(R.id.gallery);
		// Starts on glasses with style 1, the same setup removeAll applies for type 0.
		myImageIds = Const.glassesImageIds;
		galleryAdapter = new GalleryAdapter(context, myImageIds, 1);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemClickListener(this);
		// 让焦点初始在中间
		gallery.setSelection(1073741820);
		// 女郎容器
		btn_girl = (LinearLayout) findViewById(R.id.btn_girl);
		bt_gb = (Button) findViewById(R.id.bt_gb);
		if (canvasGirl != null) {
			btn_girl.addView(canvasGirl);
		}

		// These replace the ten-element arrays allocated at declaration with the ones from the
		// intent.
		girlArr1 = getIntent().getIntArrayExtra("girlArr1");
		girlArr2 = getIntent().getIntArrayExtra("girlArr2");
		score1 = getIntent().getIntExtra("score1", 0);
		score2 = getIntent().getIntExtra("score2", 0);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_arr_l: // 左箭头
			// The arrows step type by one and clamp it to 0..allType.length-1, so pressing right
			// at 9 stays at 9. Passing true to removeAll also scrolls the tab strip, which direct
			// tab taps skip.
			type--;
			if (type <= 0)
				type = 0;
			removeAll(type, true);
			break;
		case R.id.ib_arr_r: // 右箭头
			type++;
			if (type >= allType.length)
				type = allType.length - 1;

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
		case R.id.iv_arll: // 上一件
			// The two arrows fake a fling with the per-density speed in opposite directions
			// instead of selecting an item directly.
			gallery.onFling(null, null, -speed, 0);
			break;
		case R.id.iv_arrr: // 下一件
			gallery.onFling(null, null, speed, 0);
			break;
		case R.id.iv_done:
			float score3 = 0;
			// Empty slots (-1) add nothing. Each filled slot indexes the Const score array of its
			// category, in allType order.
			for (int i = 0; i < girlArr3.length; i++) {
				if (girlArr3[i] >= 0) {
					switch (i) {
					case 0:
						score3 += Const.glassesScore[girlArr3[i]];
						break;
					case 1:
						score3 += Const.necklaceScore[girlArr3[i]];
						break;
					case 2:
						score3 += Const.shoesScore[girlArr3[i]];
						break;
					case 3:
						score3 += Const.pantsScore[girlArr3[i]];
						break;
					case 4:
						score3 += Const.bagScore[girlArr3[i]];
						break;
					case 5:
						score3 += Const.hairScore[girlArr3[i]];
						break;
					case 6:
						score3 += Const.topScore[girlArr3[i]];
						break;
					case 7:
						score3 += Const.dressScore[girlArr3[i]];
						break;
					case 8:
						score3 += Const.skirtScore[girlArr3[i]];
						break;
					case 9:
						score3 += Const.hatScore[girlArr3[i]];
						break;

					default:
						break;
					}
				}
			}
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("gameshowgirlList",
					(Serializable) gameshowgirlList);
			bundle.putSerializable("info", (Serializable) girlList);
			intent.putExtras(bundle);
			intent.putExtra("girlArr1", girlArr1);
			intent.putExtra("girlArr2", girlArr2);
			intent.putExtra("girlArr3", girlArr3);
			intent.putExtra("score1", score1);
			intent.putExtra("score2", score2);
			// Scales by 100/900 and truncates toward zero: a total of 450 sends 50, and 899 sends
			// 99.
			intent.putExtra("score3", (int) (score3 / 900 * 100)); // 转化为百分制
			intent.setClass(this, man4Activity.class);
			startActivity(intent);
			// finish removes this screen, so pressing back on the next screen does not return
			// here.
			finish();
			break;
		case R.id.iv_music:
			// A preference above 0 counts as on. Turning off stores -1 and pauses; turning on
			// stores 1 and replaces the player with a fresh looping intro track.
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
		case R.id.iv_menu: // 显示菜单
			// menus is non-null only while the side menu is open, so a second tap does nothing.
			// The back and menu keys clear it again.
			if (menus == null) {
				onOpen();
			}
			break;

		}
	}

	// 更换显示的图片、背景颜色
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
		switch (type) {
		case 0:
			iv_glasses.setBackgroundResource(R.drawable.btn_glasses1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * iv_glasses.getWidth(), 0);
			}

			myImageIds = Const.glassesImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 1:
			iv_necklace.setBackgroundResource(R.drawable.btn_necklace1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * iv_necklace.getWidth(), 0);
			}

			myImageIds = Const.necklaceImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 2:
			iv_shoes.setBackgroundResource(R.drawable.btn_shoes1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * iv_shoes.getWidth(), 0);
			}

			myImageIds = Const.shoesImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 3:
			iv_pants.setBackgroundResource(R.drawable.btn_pants1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * iv_pants.getWidth(), 0);
			}

			myImageIds = Const.pantsImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 4:
			iv_bag.setBackgroundResource(R.drawable.btn_bag1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(type * iv_bag.getWidth(), 0);
			}

			myImageIds = Const.bagImageIds;
			setAdapter(myImageIds, 1);
			break;
		case 5:
			iv_hair.setBackgroundResource(R.drawable.btn_hair1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * iv_hair.getWidth(), 0);
			}

			myImageIds = Const.hairImageIds;
			setAdapter(myImageIds, 2);
			break;
		case 6:
			iv_top.setBackgroundResource(R.drawable.btn_top1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * iv_top.getWidth(), 0);
			}

			myImageIds = Const.topImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 7:
			iv_dress.setBackgroundResource(R.drawable.btn_dress1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * iv_dress.getWidth(), 0);
			}

			myImageIds = Const.dressImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 8:
			iv_skirt.setBackgroundResource(R.drawable.btn_skirt1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * iv_skirt.getWidth(), 0);
			}

			myImageIds = Const.skirtImageIds;
			setAdapter(myImageIds, 0);
			break;
		case 9:
			iv_hat.setBackgroundResource(R.drawable.btn_hat1);
			if (isMove) {
				horizontalScrollView.smoothScrollTo(iv_dress.getWidth()
						- distance + type * iv_hat.getWidth(), 0);
			}

			myImageIds = Const.hatImageIds;
			setAdapter(myImageIds, 1);
			break;
		default:
			break;

		}

	}

	// 更换gallery的类型：0-竖的，1-横的，2-头发
	public void setAdapter(int[] imageIds, int style) {
		if (galleryAdapter != null) {
			galleryAdapter = null;
		}
		galleryAdapter = new GalleryAdapter(context, imageIds, style);
		gallery.setAdapter(galleryAdapter);
		gallery.setSelection(1073741820);
	}

	// 显示左右菜单动画
	public void onOpen() {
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

		menuAdapter = new MenuAdapter(this, menus);
		lv_menu.setAdapter(menuAdapter);
		animationMenu = AnimationUtils.loadAnimation(this,
				R.anim.anim_menu_list);
		LayoutAnimationController lac = new LayoutAnimationController(
				animationMenu);
		lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
		lv_menu.setLayoutAnimation(lac);
		lv_menu.setOnItemClickListener(this);
		lv_menu.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Menu positions go to toNextActivity. For gallery positions, the modulo maps any position
		// onto an index of the current myImageIds, so position 13 with 5 images selects image 3.
		if (parent == lv_menu) { // 返回，帮助
			toNextActivity(position);
		} else if (parent == gallery) {
			// The progress dialog cannot be cancelled and stays up until ShowGirl's onPostExecute
			// dismisses it.
			showDialog();
			new ShowGirl().execute(position % myImageIds.length);

		}

	}

	public void showDialog() {
		progressDialog = ProgressDialog.show(this, "", "", true, false);
	}

	// 返回，帮助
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
		// A first back press (repeat count 0) closes the open panels and menu, or asks to quit
		// when they are closed; that press is consumed. The menu key toggles the panels and then
		// still passes the event to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {// 捕捉返回键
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

		} else if (keyCode == KeyEvent.KEYCODE_MENU) {// 菜单键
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
				if (menus == null)
					onOpen();

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// 退出程序询问对话框
	protected void dialog() {
		// Yes opens MenuActivity and finishes this screen; No only dismisses the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Quit the game？");
		builder.setTitle("Quit");
		builder.setPositiveButton("Yes",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						Intent intent = new Intent();
						intent.setClass(GameGirl3Activity.this,
								MenuActivity.class);
						startActivity(intent);
						finish();
					}
				});
		builder.setNegativeButton("No",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	// 动画
	public Animation layoutAnim(int type) {
		// Any value other than the four selector constants returns null.
		Animation myAnim = null;
		if (type == SHOW_L)
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_show_l);
		else if (type == CANCEL_L)
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_cancel_l);
		else if (type == SHOW_R)
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_show_r);
		else if (type == CANCEL_R)
			myAnim = AnimationUtils.loadAnimation(this, R.anim.layout_cancel_r);
		return myAnim;
	}

	@Override
	protected void onResume() {
		// Runs on every return to the foreground. With sound on, it releases any existing player
		// and starts a new looping intro, so playback restarts from the beginning rather than
		// continuing from where onPause stopped.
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

	@Override
	protected void onPause() {
		// Pauses but keeps the player; onResume or onDestroy releases it.
		super.onPause();
		if (mp != null) {
			mp.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases and nulls the player, then destroys the banner ad.
		if (mp != null) {
			mp.release();
			mp = null;
		}
		System.gc();
		if (adView != null) {
			adView.destroy();
		}
	}

	/**
	 * Applies a gallery choice to girlArr3 off the UI thread, using the value of the field type
	 * when it runs. Pants, top and skirt clear the dress slot, pants and skirt also clear each
	 * other, and a dress clears pants, top and skirt. Picking the item already in the slot empties
	 * it: if slot 0 holds 2 and image 2 is tapped again, it becomes -1; otherwise the slot takes
	 * the new index.
	 */
	class ShowGirl extends AsyncTask<Integer, Void, Void> {

		@Override
		protected Void doInBackground(Integer... params) {

			if (type == 3 || type == 6 || type == 8) {
				girlArr3[7] = -1;
				if (type == 3)
					girlArr3[8] = -1;
				if (type == 8)
					girlArr3[3] = -1;
			}
			if (type == 7) {
				girlArr3[3] = -1;
				girlArr3[6] = -1;
				girlArr3[8] = -1;
			}

			if (girlArr3[type] >= 0 && girlArr3[type] == params[0]) {
				girlArr3[type] = -1;
			} else {
				girlArr3[type] = params[0];
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (progressDialog != null)
				progressDialog.dismiss();
		}
	}

	/**
	 * Kept in a field so onDestroy can destroy it.
	 */
	private AdView adView;

	/**
	 * Adds a full-window vertical layout on top of the content view, places a wrap-content banner
	 * at its top and requests an ad. It also re-reads the display metrics, overwriting width and
	 * height from init and setting density.
	 */
	public void setupAds() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		addContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adView.setAdSize(AdSize.BANNER);
		layout.addView(adView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		density = dm.density;

		// getLayoutParams returns the LinearLayout params passed to addView, so the cast holds;
		// the margins are then set to zero on all sides.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adView
				.getLayoutParams();
		params.setMargins(0, 0, 0, 0);
		adView.setLayoutParams(params);

	}

}
