/*
 * Shows the game's main menu as an animated two-row list, plays an intro sound when sound is
 * enabled, and puts a banner and an interstitial ad over the screen. onCreate builds the list
 * first through init and onOpen, then lays the banner layer over the inflated layout, then
 * requests the interstitial, which shows itself once it loads. A tap on a row goes through
 * toNextActivity. The first row opens WelcomeActivity and closes this menu, and the second opens
 * InstructionsActivity and keeps the menu underneath it. The mp player is shared by the lifecycle
 * callbacks: onResume recreates it, onPause pauses it, and onDestroy releases and clears it.
 */
package com.braratia.fashionweekforandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.braratia.fashionweekforandroid.adapter.MenuAdapter;
import com.braratia.fashionweekforandroid.tools.PreferenceHelper;
import com.braratia.fashionweekforandroid.tools.SQLiteInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends Activity implements
		AdapterView.OnItemClickListener {

	private ListView lv_menu;

	private MenuAdapter menuAdapter;

	private ArrayList<Integer> menus;

	private Animation animationMenu;

	Context context;

	/**
	 * Holds the intro sound; it is replaced on each onResume and set to null in onDestroy, so
	 * every use checks it for null first.
	 */
	private MediaPlayer mp;
	private List<SQLiteInfo> list;

	private int[] girlArr1 = new int[11];
	private int[] girlArr2 = new int[11];
	private int[] girlArr3 = new int[11];
	private int[] girlArr4 = new int[11];
	private int[] girlArr5 = new int[11];
	private int score1, score2, score3, score4, score5;
	/* admob广告 */
	private AdView adView;
	private InterstitialAd interstitial;

	private DisplayMetrics dm;
	private int width;
	private int height;
	float density;
	private String s;
	int ty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init runs, because init and onOpen look up lv_menu in it.
		setContentView(R.layout.activity_menu);

		init();
		// setupAds adds its overlay with addContentView, so it has to run after setContentView to
		// sit on top of the menu.
		setupAds();
		setupinterads();
	}

	private void init() {
		context = this;

		lv_menu = (ListView) findViewById(R.id.lv_menu);

		// This only makes sure mp is non-null before the first onResume; onResume releases it and
		// creates the player that actually plays the intro.
		if (mp == null) {
			mp = new MediaPlayer();
		}
		onOpen();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// The intro plays only when the stored sound setting is above zero; otherwise the player
		// is left untouched.
		if (PreferenceHelper.getSound(context) > 0) {

			if (mp != null) {
				mp.setLooping(false);

				// The old player is released before the reference is replaced, which frees its
				// native resources; MediaPlayer.create returns a player already prepared for the
				// raw resource, so start can follow at once.
				mp.release();
				mp = MediaPlayer.create(this, R.raw.intro);
				mp.start();

			} else {
				mp = new MediaPlayer();
				mp.setLooping(false);

				mp.reset();
				mp = MediaPlayer.create(this, R.raw.intro);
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
		if (mp != null) {
			// The player is only paused, not released, so onResume still finds a non-null player
			// and takes the release-and-recreate path.
			mp.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mp != null) {
			mp.release();
			// Clearing the reference after release lets the null checks in the other callbacks see
			// that no player is left.
			mp = null;
		}

		System.gc();
		if (adView != null) {
			adView.destroy();
		}
		if (interstitial != null) {
			interstitial = null;
		}
	}

	/***
	 * Replace key
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean f = false;

		// Only the first event of a back press (repeat count 0) opens the dialog, and returning
		// true consumes it so the default back handling does not close the menu; held-key repeats
		// and other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			dialog();
			f = true;
		} else {
			f = super.onKeyDown(keyCode, event);
		}

		return f;
	}

	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Quit the game？");
		builder.setTitle("Quit");
		builder.setPositiveButton("Yes",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The activity is named as MenuActivity.this because inside the anonymous
						// listener, this refers to the listener.
						MenuActivity.this.finish();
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

	/* ######## 按钮事件 ######## */
	public void onOpen() {

		// 构造列表数据
		menus = new ArrayList<Integer>();
		// The rows hold drawable ids, and toNextActivity relies on this order: position 0 is mbtn1
		// and position 1 is mbtn5.
		menus.add(R.drawable.mbtn1);
		menus.add(R.drawable.mbtn5);

		// 添加菜单数据到Adapter
		menuAdapter = new MenuAdapter(this, menus);
		lv_menu.setAdapter(menuAdapter);

		// 添加背景动画
		animationMenu = AnimationUtils.loadAnimation(this,
				R.anim.anim_menu_list);
		LayoutAnimationController lac = new LayoutAnimationController(
				animationMenu);
		// ORDER_NORMAL runs the row animation from the first row to the last.
		lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
		lv_menu.setLayoutAnimation(lac);

		lv_menu.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		toNextActivity(position);
	}

	/**
	 * 跳转Activity
	 * */
	public void toNextActivity(int position) {
		// Positions other than 0 and 1 match no case and do nothing.
		switch (position) {
		case 0:
			Intent intent01 = new Intent();// 开始游戏
			intent01.setClass(MenuActivity.this, WelcomeActivity.class);

			startActivity(intent01);
			// The menu finishes here, so back on WelcomeActivity cannot return to it; that
			// screen's back key starts a fresh MenuActivity instead.
			finish();

			break;
		case 1:
			Intent intent02 = new Intent();// 游戏说明
			intent02.setClass(MenuActivity.this, InstructionsActivity.class);

			startActivity(intent02);
			break;

		}
	}

	public void setupAds() {
		// Create an ad.
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		addContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		// Define the layout parameters for the banner ad
		LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		adParams.gravity = Gravity.CENTER;

		adView = new AdView(this);
		// For the admob_publisher_id
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.BANNER);
		layout.addView(adView, adParams);

		// Let the ad request
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
		density = dm.density;

		// getLayoutParams returns the adParams given to addView, which is why the cast to
		// LinearLayout.LayoutParams holds.
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) adView
				.getLayoutParams();
		// The top margin pushes the banner to the bottom. For example, with heightPixels 1920 and
		// density 3.0 the margin is 1920 - 150 = 1770 px, which leaves the 50 dp banner height
		// free at the bottom of the display.
		linearParams.setMargins(0, (int) (height - 50 * density), 0, 0);
		adView.setLayoutParams(linearParams);
		adView.setBackgroundColor(Color.BLACK);// Background color of the banner

	}

	// ----------------------------------------------广告

	public void setupinterads() {
		// Create interstitial ad.
		interstitial = new InterstitialAd(this);
		// For the admob_publisher_id
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		// Let the ad request
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// when ad loaded, show the ad
				displayInterstitial();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// When getErrorReason gets an unknown code it returns an empty string, so the
				// toast reads "onAdFailedToLoad ()".
				String message = String.format("onAdFailedToLoad (%s)",
						getErrorReason(errorCode));
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void displayInterstitial() {
		// The isLoaded check means show is only called once loading has finished; an earlier call
		// does nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	private String getErrorReason(int errorCode) {
		String errorReason = "";
		// Only the four listed AdRequest codes get a text, and errorReason keeps its empty initial
		// value for any other code.
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}
}
