/*
 * Plays a looping background animation and carries game state on to ChooseGirl5Activity. onCreate
 * copies two GirlInfo lists, five int arrays, five single scores and a score array out of the
 * launching Intent. The first touch-down writes the same values back under the same keys, starts
 * the next screen and finishes this one. Back goes to MenuActivity and carries nothing.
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

public class man5Activity extends Activity {
	/**
	 * These starting values are replaced in onCreate by whatever the Intent holds; a list or array
	 * extra that is absent comes back as null and is passed on as null.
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
	private int score1,score2,score3,score4,score5;
	private int[] score = new int[5];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_man5);
		iv_man = (ImageView) this.findViewById(R.id.iv_man);
		animationDrawable = (AnimationDrawable) iv_man.getBackground();
		// Starting from a posted Runnable defers the animation until the view is attached and laid
		// out, rather than running it inside onCreate.
		iv_man.post(new Runnable() {
			@Override
			public void run() {
				animationDrawable.start();
			}
		});
		Intent in=getIntent();
		girlList = (List<GirlInfo>) in.getSerializableExtra("info");
		gameshowgirlList = (List<GirlInfo>) in.getSerializableExtra("gameshowgirlList");
		girlArr1=in.getIntArrayExtra("girlArr1");
		girlArr2=in.getIntArrayExtra("girlArr2");
		girlArr3=in.getIntArrayExtra("girlArr3");
		girlArr4=in.getIntArrayExtra("girlArr4");
		girlArr5=in.getIntArrayExtra("girlArr5");
		// A missing score extra reads as 0.
		score1=in.getIntExtra("score1", 0);
		score2=in.getIntExtra("score2", 0);
		score3=in.getIntExtra("score3", 0);
		score4=in.getIntExtra("score4", 0);
		score5=in.getIntExtra("score5", 0);
		score=in.getIntArrayExtra("score");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// Only the touch-down acts, so one tap leaves the screen once; moves and releases only
		// reach the superclass.
		case MotionEvent.ACTION_DOWN:
			Bundle bundle = new Bundle();
			// The cast holds only when the list object is Serializable, as an ArrayList is.
			bundle.putSerializable("info", (Serializable) girlList);
			bundle.putSerializable("gameshowgirlList",(Serializable)gameshowgirlList);
			Intent intent=new Intent();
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
			System.out.println("-----man5Activityintent-----"+score1);
			System.out.println("-----man5Activityintent-----"+score2);
			System.out.println("-----man5Activityintent-----"+score3);
			System.out.println("-----man5Activityintent-----"+score4);
			System.out.println("-----man5Activityintent-----"+score5);
			intent.setClass(this, ChooseGirl5Activity.class);
			startActivity(intent);
			// Finishing removes this screen from the back stack, so leaving the next screen does
			// not return here.
			finish();
			break;
		}

		return super.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking the repeat count makes a held Back key act once, not on every repeat.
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
