/*
 * Lets the player pick the first girl for a show from a scrolling gallery built from the "info"
 * list in the launching intent. Arrow taps fling the gallery. Each selection change posts the
 * selected list index to a handler that updates the name label. Tapping an item moves that girl
 * from the remaining list into the picked list, starts NewGameGirl1Activity with both lists, the
 * picked girl, zeroed game arrays and a show index of 1, and closes this chooser.
 */
package com.braratia.fashionweekforandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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

public class ChooseGirl1Activity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener{
	private Context context;
	private DisplayMetrics dm;
	private List<GirlInfo> girlList = new ArrayList<GirlInfo>();
	// girls already picked for the show
	private List<GirlInfo> gameshowgirlList = new ArrayList<GirlInfo>();
	private int[] choosegirl;
	private int girlIndex;
	private int removeIndex;
	private TextView tv_name;
	private ImageView iv_arrr, iv_arll;
	private Gallery gallery;
	private String[] girlID;
	private String[] bitmapArr;
	private ChooseGirlAdapter galleryAdapter;
	// fling speed of the arrow buttons, depends on screen density
	private int speed; 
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
		
		// The list must hold at least one girl, because every gallery position below is reduced
		// modulo its size.
		girlList = (List<GirlInfo>) this.getIntent().getSerializableExtra(
				"info");
		
		// girlID lists each girl's id in list order, so index i names the same girl in both
		// arrays.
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
		girlIndex = gallery.getChildCount() % girlList.size();
		tv_name.setText(girlList.get(girlIndex).getName());
		score1 = 0;
		score2 = 0;
		score3 = 0;
		score4 = 0;
		score5 = 0;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_arll:
			// The left arrow passes a negative horizontal velocity and the right arrow a positive
			// one, with the density-based magnitude set in init. A button tap has no motion
			// events, so both event arguments are null.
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
		// The girl is read before she is removed, and all three modulo steps use the size before
		// removal, so they name the same girl. Removing her keeps her out of the list the next
		// chooser receives.
		gameshowgirlList.add(girlList.get(position%girlList.size()));
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		GirlInfo girlinfo = girlList.get(position%girlList.size());
		girlList.remove(position%girlList.size());
		bundle.putSerializable("info", (Serializable)girlList);
		bundle.putSerializable("gameshowgirlList", (Serializable)gameshowgirlList);
		bundle.putSerializable("girlinfo", girlinfo);
		intent.putExtras(bundle);
		// The first chooser starts the game state: the five 11-entry girl arrays, the 5-entry
		// score array and score1 to score5 are all still zero.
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
		
		// Marks this as the first pick; the second and third choosers send 2 and 3.
		intent.putExtra("showGirlIndex", 1);
		intent.setClass(this, NewGameGirl1Activity.class);
		this.startActivity(intent);
		// Finishing takes this chooser off the back stack, so Back from the next screen cannot
		// return here.
		finish();
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Positions wrap onto the list by modulo. For example, with 5 girls, position 1073741825
		// gives index 0 and 1073741826 gives index 1.
		myMessageHandler.sendEmptyMessage(position % girlList.size());
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean flag = false;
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
	 * Created as a field while the activity is constructed, so it runs on the main thread and may
	 * update tv_name.
	 */
	Handler myMessageHandler = new Handler(){
		public void handleMessage(Message msg){
			tv_name.setText(girlList.get(msg.what).getName());
			super.handleMessage(msg);
		}
	};
	
	class setName extends AsyncTask<Integer, Void, Void>{
		int index;
		
		@Override
		protected Void doInBackground(Integer... params) {
			index = params[0];
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			tv_name.setText(girlList.get(index).getName());
		}
	}
	
}
