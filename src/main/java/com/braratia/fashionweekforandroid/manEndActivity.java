/*
 * Plays a looping background animation on the closing screen and hands game state on to
 * GameOverActivity. onCreate copies two GirlInfo lists, five int arrays, five single scores and a
 * score array out of the launching Intent, and prints the five scores. The first touch-down packs
 * the same values under the same keys into a new Intent, starts the game-over screen and finishes
 * this one. Back instead opens MenuActivity with no state.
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

public class manEndActivity extends Activity {
	/**
	 * Replaced in onCreate by the Intent's values; a list or array extra that is absent arrives as
	 * null and is passed on as null.
	 */
	private List<GirlInfo> girlList = new ArrayList<GirlInfo>();
	private List<GirlInfo> gameshowgirlList = new ArrayList<GirlInfo>();
	private ImageView iv_man;
	private AnimationDrawable animationDrawable;
	private int[] girlArr1 = new int[11];
	private int[] girlArr2 = new int[11];
	private int[] girlArr3 = new int[11];
	private int[] girlArr4 = new int[11];
	private int[] girlArr5 = new int[11];
	private int score1,score2,score3,score4;
	private int score5;
	private int[] score = new int[5];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_man_end);
		iv_man = (ImageView) this.findViewById(R.id.iv_man);
		animationDrawable = (AnimationDrawable) iv_man.getBackground();
		// Posting defers start() until the view is attached and laid out, after onCreate returns.
		iv_man.post(new Runnable() {
			@Override
			public void run() {
				animationDrawable.start();
			}
		});
		Intent in = getIntent();
		girlList = (List<GirlInfo>) in.getSerializableExtra("info");
		gameshowgirlList = (List<GirlInfo>) in
				.getSerializableExtra("gameshowgirlList");
		girlArr1 = in.getIntArrayExtra("girlArr1");
		girlArr2 = in.getIntArrayExtra("girlArr2");
		girlArr3 = in.getIntArrayExtra("girlArr3");
		girlArr4 = in.getIntArrayExtra("girlArr4");
		girlArr5 = in.getIntArrayExtra("girlArr5");
		// Each single score defaults to 0 when its extra is missing.
		score1 = in.getIntExtra("score1", 0);
		score2 = in.getIntExtra("score2", 0);
		score3 = in.getIntExtra("score3", 0);
		score4 = in.getIntExtra("score4", 0);
		score5 = in.getIntExtra("score5", 0);
		score = in.getIntArrayExtra("score");
		System.out.println("-----manendActivity-----" + score1);
		System.out.println("-----manendActivity-----" + score2);
		System.out.println("-----manendActivity-----" + score3);
		System.out.println("-----manendActivity-----" + score4);
		System.out.println("-----manendActivity-----" + score5);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// Only touch-down acts; moves and releases go straight to the superclass.
		case MotionEvent.ACTION_DOWN:
			Bundle bundle = new Bundle();
			// The cast works only if the list object is Serializable, as an ArrayList is.
			bundle.putSerializable("info", (Serializable) girlList);
			bundle.putSerializable("gameshowgirlList",
					(Serializable) gameshowgirlList);
			Intent intent = new Intent();
			// The Bundle's entries are copied into the Intent's extras first, and the puts that
			// follow add the arrays and scores beside them.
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
			intent.putExtra("score", score);

			System.out.println("-----manendActivityintent-----" + score1);
			System.out.println("-----manendActivityintent-----" + score2);
			System.out.println("-----manendActivityintent-----" + score3);
			System.out.println("-----manendActivityintent-----" + score4);
			System.out.println("-----manendActivityintent-----" + score5);

			intent.setClass(this, GameOverActivity.class);
			startActivity(intent);
			// Finishing drops this screen from the back stack, so it is not shown again on return.
			finish();
			// This only asks the runtime to collect garbage; it does not guarantee when, or
			// whether, memory is freed.
			System.gc();
			break;
		}

		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A held Back key is handled once, on its first press, not on each repeat.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.setClass(this, MenuActivity.class);
			startActivity(intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
