/*
 * Lets the player pick the third girl for the show from a gallery of the girls left after two
 * picks. The remaining list, the picked list, the five girl arrays, the score array and score1 to
 * score5 come in through the launching intent. Everything except the two lists goes back out
 * unchanged. The gallery arrows fling it, and each selection posts the list index to a handler
 * that shows that girl's name. A tap moves the girl into the picked list, starts
 * NewGameGirl1Activity with a show index of 3, and finishes this chooser.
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

public class ChooseGirl3Activity extends Activity implements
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
		// of 240.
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
		
		// The remaining list has already lost the first two picks. It must hold at least one girl,
		// because every position is reduced modulo its size.
		girlList = (List<GirlInfo>) this.getIntent().getSerializableExtra(
				"info");
		// This replaces the empty field list, so this pick is added after the two earlier ones.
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
		// For example, if the selection lands on 1073741825 with 3 girls left, 1073741825 % 3 = 2,
		// so the label starts on the third girl in the list.
		girlIndex = gallery.getSelectedItemPosition() % girlList.size();
		tv_name.setText(girlList.get(girlIndex).getName());
		// These overwrite the zero-filled field arrays with the ones received. A missing key gives
		// null, and each array is passed on as it arrived.
		girlArr1 = this.getIntent().getIntArrayExtra("girlArr1");
		girlArr2 = this.getIntent().getIntArrayExtra("girlArr2");
		girlArr3 = this.getIntent().getIntArrayExtra("girlArr3");
		girlArr4 = this.getIntent().getIntArrayExtra("girlArr4");
		girlArr5 = this.getIntent().getIntArrayExtra("girlArr5");
		
		// Each score defaults to 0 when its extra is missing.
		score1 = getIntent().getIntExtra("score1", 0);										
		score2 = getIntent().getIntExtra("score2", 0);
		score3 = getIntent().getIntExtra("score3", 0);
		score4 = getIntent().getIntExtra("score4", 0);
		score5 = getIntent().getIntExtra("score5", 0);		
		
		score = this.getIntent().getIntArrayExtra("score");
		// Prints the received scores to standard output.
		System.out.println("-----ChooseGirl3Activityscore1-----"+score1);
		System.out.println("-----ChooseGirl3Activityscore2-----"+score2);
		System.out.println("-----ChooseGirl3Activityscore3-----"+score3);
		System.out.println("-----ChooseGirl3Activityscore4-----"+score4);
		System.out.println("-----ChooseGirl3Activityscore5-----"+score5);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_arll:
			// Negative velocity for the left arrow, positive for the right, using the speed chosen
			// from screen density. The events are null because the tap produces no motion.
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
		// Adding, reading and removing all use the index computed from the size before removal, so
		// they act on the same girl. Reading her before removal is what keeps that index valid.
		gameshowgirlList.add(girlList.get(position%girlList.size()));
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		GirlInfo girlinfo = girlList.get(position%girlList.size());
		girlList.remove(position%girlList.size());
		
		// Forwards a remaining list one girl shorter and a picked list one girl longer than
		// received.
		bundle.putSerializable("info", (Serializable)girlList);
		bundle.putSerializable("gameshowgirlList", (Serializable)gameshowgirlList);
		bundle.putSerializable("girlinfo", girlinfo);
		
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
		System.out.println("-----ChooseGirl3Activityintentscore1-----"+score1);
		System.out.println("-----ChooseGirl3Activityintentscore2-----"+score2);
		System.out.println("-----ChooseGirl3Activityintentscore3-----"+score3);
		System.out.println("-----ChooseGirl3Activityintentscore4-----"+score4);
		System.out.println("-----ChooseGirl3Activityintentscore5-----"+score5);
		// 3 marks the third pick, after the 1 and 2 sent by the earlier choosers.
		intent.putExtra("showGirlIndex", 3);
		intent.setClass(this, NewGameGirl1Activity.class);
		this.startActivity(intent);
		// Finishing drops this chooser from the back stack once the next screen is started.
		finish();
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Wraps the position onto the list by modulo and hands the index to the handler as the
		// message's what value.
		myMessageHandler.sendEmptyMessage(position % girlList.size());
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean flag = false;
         // Handles only the first Back press: it opens the menu, finishes this chooser and
         // consumes the key. Repeats and all other keys fall through to the default handling.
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
	 * Created during construction on the main thread, so its handleMessage may update tv_name.
	 */
	Handler myMessageHandler = new Handler(){
		public void handleMessage(Message msg){
			tv_name.setText(girlList.get(msg.what).getName());
			super.handleMessage(msg);
		}
	};
}
