/*
 * Plays a frame animation and relays the game state from its incoming intent to
 * ChooseGirl4Activity unchanged. onCreate copies each extra into fields: the GirlInfo lists "info"
 * and "gameshowgirlList", the int arrays "girlArr1" to "girlArr5", the ints "score1" to "score5"
 * and the int array "score". onTouchEvent writes the same values under the same keys into a new
 * intent on the first touch. The key names are what ties this screen to the ones before and after
 * it. The back key drops the state and opens a fresh MenuActivity.
 */
package com.braratia.fashionweekforandroid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.braratia.fashionweekforandroid.tools.GirlInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class man4Activity extends Activity {

	/**
	 * Each initializer is overwritten in onCreate. A missing array or serializable extra is read
	 * as null, so these empty defaults do not survive when a key is absent.
	 */
	private List<GirlInfo> girlList = new ArrayList<GirlInfo>();
	private List<GirlInfo> gameshowgirlList = new ArrayList<GirlInfo>();
	private int[] girlArr1 = new int[11];
	private int[] girlArr2 = new int[11];
	private int[] girlArr3 = new int[11];
	private int[] girlArr4 = new int[11];
	private int[] girlArr5 = new int[11];
	private int[] score = new int[5];
	private int score1, score2, score3, score4, score5;

	private ImageView iv_man;

	private AnimationDrawable animationDrawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_man4);

		iv_man = (ImageView) findViewById(R.id.iv_man);

		// The cast requires the view's background to be an AnimationDrawable, and the start is
		// posted to run after the view is attached.
		animationDrawable = (AnimationDrawable) iv_man.getBackground();
		iv_man.post(new Runnable() {
			public void run() {
				animationDrawable.start();
			}
		});

		// This is an unchecked cast; the sender must have put a List of GirlInfo under "info", or
		// a later use fails.
		girlList = (List<GirlInfo>) getIntent().getSerializableExtra("info");
		gameshowgirlList = (List<GirlInfo>) getIntent().getSerializableExtra(
				"gameshowgirlList");
		girlArr1 = getIntent().getIntArrayExtra("girlArr1");
		girlArr2 = getIntent().getIntArrayExtra("girlArr2");
		girlArr3 = getIntent().getIntArrayExtra("girlArr3");
		girlArr4 = getIntent().getIntArrayExtra("girlArr4");
		girlArr5 = getIntent().getIntArrayExtra("girlArr5");
		// Each score falls back to 0 when its key is missing.
		score1 = getIntent().getIntExtra("score1", 0);
		score2 = getIntent().getIntExtra("score2", 0);
		score3 = getIntent().getIntExtra("score3", 0);
		score4 = getIntent().getIntExtra("score4", 0);
		score5 = getIntent().getIntExtra("score5", 0);
		score = getIntent().getIntArrayExtra("score");

		// These lines print the received scores to standard output, which Android sends to logcat.
		System.out.println("-----man4Activity-----" + score1);
		System.out.println("-----man4Activity-----" + score2);
		System.out.println("-----man4Activity-----" + score3);
		System.out.println("-----man4Activity-----" + score4);
		System.out.println("-----man4Activity-----" + score5);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Bundle bundle = new Bundle();
			// The values are put back under the keys onCreate read, so the next screen gets the
			// same state under the same names.
			bundle.putSerializable("info", (Serializable) girlList);
			bundle.putSerializable("gameshowgirlList",
					(Serializable) gameshowgirlList);

			Intent intent = new Intent();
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
			intent.putExtra("score5", score5);
			// The "score" array travels alongside the five separate ints, forwarded as received.
			intent.putExtra("score", score);

			System.out.println("-----man4Activityintent-----" + score1);
			System.out.println("-----man4Activityintent-----" + score2);
			System.out.println("-----man4Activityintent-----" + score3);
			System.out.println("-----man4Activityintent-----" + score4);
			System.out.println("-----man4Activityintent-----" + score5);

			intent.setClass(this, ChooseGirl4Activity.class);

			startActivity(intent);
			// Finishing removes this screen from the back stack, so back from ChooseGirl4Activity
			// does not return here.
			finish();

			break;
		}
		return super.onTouchEvent(event);
	}

	/***
	 * 取代按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean f = false;

		// The first back event starts a new MenuActivity and finishes this screen, so the relayed
		// state is dropped; repeats and other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent intent01 = new Intent();
			intent01.setClass(this, MenuActivity.class);

			startActivity(intent01);
			finish();

			f = true;
		} else {
			f = super.onKeyDown(keyCode, event);
		}

		return f;
	}
}
