/*
 * Lets the player pick the second girl for the show from a gallery of the girls left after the
 * first pick. It reads the remaining list, the picked list, the five girl arrays, the score array
 * and score1 to score5 from the launching intent. All of these except the two lists are forwarded
 * as received. Arrow taps fling the gallery, and selection changes post the list index to a
 * handler that renames the label. Tapping an item moves that girl into the picked list, starts
 * NewGameGirl1Activity with a show index of 2, and closes this chooser.
 */
package com.braratia.fashionweekforandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratia.fashionweekforandroid.adapter.ChooseGirlAdapter;
import com.braratia.fashionweekforandroid.tools.Const;
import com.braratia.fashionweekforandroid.tools.GirlInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseGirl2Activity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener{
	private Context context;
	private DisplayMetrics dm;
	private List<GirlInfo> girlList = new ArrayList<GirlInfo>();
	// girls already picked for the show
	private List<GirlInfo> gameshowgirlList = new ArrayList<GirlInfo>();
	private int girlIndex;
	// fling speed of the arrow buttons, depends on screen density
	private int speed;
	private TextView tv_name;
	private ImageView iv_arrr, iv_arll;
	private Gallery gallery;
	private String[] girlID;
	private ChooseGirlAdapter galleryAdapter;
	private int[] girlArr1 = new int[11];
	private int[] girlArr2 = new int[11];
	private int[] girlArr3 = new int[11];
	private int[] girlArr4 = new int[11];	
	private int[] girlArr5= new int[11];
	private int[] score = new int[5];
	
	private int score1;
	
	private int score2;
	
	private int score3;
	
	private int score4;
	
	private int score5;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose);
		init();
	}
	
	private void init(){
		context = this;
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		tv_name = (TextView) findViewById(R.id.tv_name);
		iv_arrr = (ImageView) findViewById(R.id.iv_arrr);
		iv_arrr.setOnClickListener(this);
		iv_arll = (ImageView) findViewById(R.id.iv_arll);
		iv_arll.setOnClickListener(this);
		// Each density takes the speed of the nearest of 480, 320 and 240 dpi, and lower ones that
		// of 240. A 320 dpi screen whose xdpi truncates to 345 gets its own value.
		if (dm.densityDpi >= 400) {
			speed = Const.speed_XXHDPI;
		} else if (dm.densityDpi >= 280) {
			if((int)dm.xdpi == 345){
				speed = Const.speed_XXHDPI_MI2;
			}else{
				speed = Const.speed_XHDPI;
			}
		} else {
			speed = Const.speed_HDPI;
		}
		
		// The remaining list arrives already shortened by the first pick. It must still be
		// non-empty, since every gallery position is reduced modulo its size.
		girlList = (List<GirlInfo>) this.getIntent().getSerializableExtra(
				"info");
		// This replaces the empty list from the field initializer, so the new pick is appended
		// after the girl chosen earlier.
		gameshowgirlList = (List<GirlInfo>) this.getIntent()
				.getSerializableExtra("gameshowgirlList");
		
		girlID = new String[girlList.size()];
		for (int i = 0; i < girlID.length; i++) {
			girlID[i] = girlList.get(i).getId();
		}
		gallery = (Gallery) this.findViewById(R.id.gallery);
		galleryAdapter = new ChooseGirlAdapter(context, girlList, girlID, dm);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemClickListener(this);
		gallery.setOnItemSelectedListener(this);
		// start deep inside the list so the gallery can scroll both ways
		gallery.setSelection(1073741825);
		// For example, if the selection lands on 1073741825 with 4 girls left, 1073741825 % 4 = 1,
		// so the label starts on the list's second girl.
		girlIndex = gallery.getSelectedItemPosition() % girlList.size();
		tv_name.setText(girlList.get(girlIndex).getName());
		
		// These replace the zero-filled field arrays. getIntArrayExtra yields null for a missing
		// key, and each array is forwarded as it was received.
		girlArr1 = getIntent().getIntArrayExtra("girlArr1");
		girlArr2 = getIntent().getIntArrayExtra("girlArr2");
		girlArr3 = getIntent().getIntArrayExtra("girlArr3");
		girlArr4 = getIntent().getIntArrayExtra("girlArr4");
		girlArr5 = getIntent().getIntArrayExtra("girlArr5");
		score = this.getIntent().getIntArrayExtra("score");
		
		// A missing score extra defaults to 0.
		score1 = getIntent().getIntExtra("score1", 0);										
		score2 = getIntent().getIntExtra("score2", 0);
		score3 = getIntent().getIntExtra("score3", 0);
		score4 = getIntent().getIntExtra("score4", 0);
		score5 = getIntent().getIntExtra("score5", 0);
		// Logs the received scores to standard output.
		System.out.println("-----ChooseGirl2Activityscore1-----"+score1);
		System.out.println("-----ChooseGirl2Activityscore2-----"+score2);
		System.out.println("-----ChooseGirl2Activityscore3-----"+score3);
		System.out.println("-----ChooseGirl2Activityscore4-----"+score4);
		System.out.println("-----ChooseGirl2Activityscore5-----"+score5);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_arll:
			// The left arrow flings with negative velocity and the right with positive, using the
			// density-based speed. The null event arguments are there because a tap has no motion
			// events.
			gallery.onFling(null, null, -speed, 0);
			break;
		case R.id.iv_arrr:
			gallery.onFling(null, null, +speed, 0);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// The girl is fetched before removal, and each modulo uses the size before removal, so the
		// add, the read and the remove all act on the same girl.
		gameshowgirlList.add(girlList.get(position%girlList.size()));
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		GirlInfo girlinfo = girlList.get(position%girlList.size());
		girlList.remove(position%girlList.size());
		
		// Passes on the shortened remaining list and the longer picked list, so the next step sees
		// one girl fewer and one pick more.
		bundle.putSerializable("info", (Serializable)girlList);
		bundle.putSerializable("gameshowgirlList", (Serializable)gameshowgirlList);
		bundle.putSerializable("girlinfo", girlinfo);
		
		intent.putExtras(bundle);
		intent.putExtra("girlArr1", girlArr1);
		intent.putExtra("girlArr2", girlArr2);
		intent.putExtra("girlArr3", girlArr3);
		intent.putExtra("girlArr4", girlArr4);
		intent.putExtra("girlArr5", girlArr5);
		intent.putExtra("score", score);
		
		intent.putExtra("score1", score1);
		intent.putExtra("score2", score2);
		intent.putExtra("score3", score3);
		intent.putExtra("score4", score4);
		intent.putExtra("score5", score5);
		System.out.println("-----ChooseGirl2Activityintentscore1-----"+score1);
		System.out.println("-----ChooseGirl2Activityintentscore2-----"+score2);
		System.out.println("-----ChooseGirl2Activityintentscore3-----"+score3);
		System.out.println("-----ChooseGirl2Activityintentscore4-----"+score4);
		System.out.println("-----ChooseGirl2Activityintentscore5-----"+score5);
		
		
		// 2 marks this as the second pick; the first chooser sends 1 and the third sends 3.
		intent.putExtra("showGirlIndex", 2);
		intent.setClass(this, NewGameGirl1Activity.class);
		this.startActivity(intent);
		// Finishing takes this chooser off the back stack after the next screen starts.
		finish();
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The message's what field carries the list index, wrapped by modulo the same way as the
		// click index.
		myMessageHandler.sendEmptyMessage(position % girlList.size());
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean flag = false;
         // Only the first Back press is handled: it opens the menu, finishes this chooser and
         // consumes the key. Repeats and other keys get the default handling.
         if (keyCode == KeyEvent.KEYCODE_BACK
                 && event.getRepeatCount() == 0) {
         	Intent intent = new Intent();
         	intent.setClass(this, MenuActivity.class);
         	this.startActivity(intent);
         	finish();
             flag = true;
           } else {
             flag = super.onKeyDown(keyCode, event);
         }
         return flag;
   }
	/**
	 * Bound to the main thread when the activity is constructed, so it can set tv_name directly.
	 */
	Handler myMessageHandler = new Handler(){
		public void handleMessage(Message msg){
			tv_name.setText(girlList.get(msg.what).getName());
			super.handleMessage(msg);
		}
	};
}
