/*
 * Plays the frame animation on the welcome screen. On the first touch it builds the starting
 * roster of GirlInfo entries from the parallel arrays in Const and hands the roster to
 * ChooseGirl1Activity under the extra "info". The back key returns to a fresh MenuActivity.
 */
package com.braratia.fashionweekforandroid;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.braratia.fashionweekforandroid.tools.Const;
import com.braratia.fashionweekforandroid.tools.GirlInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity {
	
	private ImageView iv_man;
	
	private AnimationDrawable animationDrawable;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		
		iv_man = (ImageView)findViewById(R.id.iv_man);
		
		// The cast requires the view's background to be an AnimationDrawable.
		animationDrawable =(AnimationDrawable)iv_man.getBackground();
		// The start is posted to the view's queue so it runs after the view is attached to the
		// window, which is when the frame animation can run.
		iv_man.post(new Runnable()
		{
			public void run(){
				animationDrawable.start();
		}
		});
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {
		//手指触摸屏幕
		case MotionEvent.ACTION_DOWN:
			List<GirlInfo> girlList = new ArrayList<GirlInfo>();
			
			// The loop is bounded by newChooseGirls.length, so girlsName and newShowgirl must be
			// at least that long, or the index goes out of range.
			for(int i=0; i<Const.newChooseGirls.length; i++){
				
				GirlInfo girlInfo = new GirlInfo();
				
				girlInfo.setId(Const.newChooseGirls[i]);
				girlInfo.setName(Const.girlsName[i]);
				girlInfo.setShow(Const.newShowgirl[i]);
				// The hair id is the list index, so the first entry gets 0, the second 1, and so
				// on.
				girlInfo.setHairID(i);
				
				girlList.add(girlInfo);
			}
			
			Bundle bundle = new Bundle();
			// The cast works because girlList is an ArrayList, which is Serializable.
			bundle.putSerializable("info", (Serializable)girlList);
			
			Intent intent = new Intent();
			intent.putExtras(bundle);
			intent.setClass(this, ChooseGirl1Activity.class);
			startActivity(intent);
			// This screen finishes after launching the next one, so back from the choosing screen
			// does not return here.
			finish();
			break;
		default:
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
