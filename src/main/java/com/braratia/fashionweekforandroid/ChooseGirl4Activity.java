/*
 * Lets the player pick one GirlInfo entry from a Gallery, with two arrow buttons that fling it and
 * a label that follows the selected entry's name. The remaining list, the list already picked,
 * five int arrays and the score extras all come in through the launching intent and are read once
 * in init. Tapping an entry moves it from the remaining list to the picked list. It then sends
 * both lists, the chosen entry and the unchanged arrays and scores to NewGameGirl1Activity with
 * showGirlIndex 4, and closes this screen.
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

public class ChooseGirl4Activity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener{
	private ImageView iv_arll,iv_arrr;
	private TextView tv_name;
	/**
	 * Fling velocity used by both arrow buttons, chosen once in init from the screen density.
	 */
	private int speed;
	private Gallery gallery;
	private ChooseGirlAdapter galleryAdapter;
	private int girlIndex;
	private DisplayMetrics dm;
	private Context context;

	/**
	 * Entries still available. Every index into this list is a gallery position taken modulo its
	 * size, so the list must hold at least one entry.
	 */
	private List<GirlInfo> girlList = new ArrayList<GirlInfo>();
	private String[] girlID;
	/**
	 * Entries picked on earlier screens. The choice made here is appended to it before it is
	 * forwarded.
	 */
	private List<GirlInfo> gameshowgirlList = new ArrayList<GirlInfo>();
	/**
	 * These defaults are replaced in init by the intent's arrays, which are null when a key is
	 * absent.
	 */
	private int[] girlArr1 = new int[11];
	private int[] girlArr2 = new int[11];
	private int[] girlArr3 = new int[11];
	private int[] girlArr4 = new int[11];
	private int[] girlArr5 = new int[11];
	private int score1,score2,score3,score4,score5;
	private int [] score = new int[5];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose);
		 init();
	}
	private void init() {
		context = this;
		dm = new DisplayMetrics();
		(this).getWindowManager().getDefaultDisplay().getMetrics(dm);
		tv_name = (TextView)findViewById(R.id.tv_name);
		iv_arrr = (ImageView)findViewById(R.id.iv_arrr);
		iv_arrr.setOnClickListener(this);
		iv_arll = (ImageView)findViewById(R.id.iv_arll);
		iv_arll.setOnClickListener(this);
		// Each density takes the speed of the nearest of 480, 320 and 240 dpi, and lower ones that
		// of 240.
		if(dm.densityDpi>=400){
			speed = Const.speed_XXHDPI;
		} else if(dm.densityDpi>=280){
	    	// Inside the middle tier, a screen whose horizontal dpi truncates to exactly 345 takes
	    	// its own constant.
	    	if((int)dm.xdpi==345){
				speed = Const.speed_XXHDPI_MI2;
	    	}else{
				speed = Const.speed_XHDPI;
	    	}
		}else {
			speed = Const.speed_HDPI;
		}
		// Both lists are expected in the intent. girlList.size() is called right away to size
		// girlID.
		girlList = (List<GirlInfo>) this.getIntent().getSerializableExtra("info");
		gameshowgirlList = (List<GirlInfo>) this.getIntent().getSerializableExtra("gameshowgirlList");
		girlID = new String[girlList.size()];
		for (int i = 0; i < girlID.length; i++) {
			girlID[i] = girlList.get(i).getId();
		}
		gallery = (Gallery) findViewById(R.id.gallery);
		galleryAdapter = new ChooseGirlAdapter(context,girlList,girlID,dm);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemClickListener(this);
		gallery.setOnItemSelectedListener(this);
		// The gallery starts far from position 0, and names are looked up by position modulo the
		// list size. For example, if the selection stays at 1073741825 with 3 entries, girlIndex
		// is 2.
		gallery.setSelection(1073741825);
		girlIndex = gallery.getSelectedItemPosition()%girlList.size();
		tv_name.setText(girlList.get(girlIndex).getName());
		girlArr1 = this.getIntent().getIntArrayExtra("girlArr1");
		girlArr2 = this.getIntent().getIntArrayExtra("girlArr2");
		girlArr3 = this.getIntent().getIntArrayExtra("girlArr3");
		girlArr4 = this.getIntent().getIntArrayExtra("girlArr4");
		girlArr5 = this.getIntent().getIntArrayExtra("girlArr5");
		// A missing score extra reads as 0. The scores are only logged here and passed on
		// untouched.
		score1 = this.getIntent().getIntExtra("score1", 0);
		score2 = this.getIntent().getIntExtra("score2", 0);
		score3 = this.getIntent().getIntExtra("score3", 0);
		score4 = this.getIntent().getIntExtra("score4", 0);
		score5 = this.getIntent().getIntExtra("score5", 0);
		score = this.getIntent().getIntArrayExtra("score");
		System.out.println("-----ChooseGirl4Activityscore1-----"+score1);
		System.out.println("-----ChooseGirl4Activityscore2-----"+score2);
		System.out.println("-----ChooseGirl4Activityscore3-----"+score3);
		System.out.println("-----ChooseGirl4Activityscore4-----"+score4);
		System.out.println("-----ChooseGirl4Activityscore5-----"+score5);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_arll:
			// The arrows fake a fling with no touch events. Left passes the negative speed and
			// right the positive one, so both move the gallery the same density-based amount in
			// opposite directions.
			gallery.onFling(null, null, -speed, 0);
			break;
		case R.id.iv_arrr:
			gallery.onFling(null, null, speed, 0);
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The label update is queued on the handler, so it runs after this callback returns. The
		// modulo turns the gallery position into a list index.
		myMessageHandler.sendEmptyMessage(position % girlList.size());
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
	/**
	 * Bound to the main thread's looper when the activity is constructed. msg.what carries a
	 * girlList index, not a message type.
	 */
	Handler myMessageHandler = new Handler(){  
        @Override  
        public void handleMessage(Message msg) { 
            tv_name.setText(girlList.get(msg.what).getName());
            super.handleMessage(msg);
        }  
    };  
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		// All three modulo lookups run before the removal, because removing shrinks the list. With
		// 3 entries and position 5 the index is 2, but after the removal the same expression would
		// give 1.
		gameshowgirlList.add(girlList.get(position%girlList.size()));
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		GirlInfo girlinfo = girlList.get(position%girlList.size());
		girlList.remove(position%girlList.size());
		// The shortened list goes out as "info", so the next screen only offers entries not yet
		// picked.
		bundle.putSerializable("info", (Serializable)girlList);
		bundle.putSerializable("gameshowgirlList", (Serializable)gameshowgirlList);
		bundle.putSerializable("girlinfo", (Serializable)girlinfo);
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
		System.out.println("-----ChooseGirl4Activityintentscore1-----"+score1);
		System.out.println("-----ChooseGirl4Activityintentscore2-----"+score2);
		System.out.println("-----ChooseGirl4Activityintentscore3-----"+score3);
		System.out.println("-----ChooseGirl4Activityintentscore4-----"+score4);
		System.out.println("-----ChooseGirl4Activityintentscore5-----"+score5);
		intent.putExtra("showGirlIndex",4);
		intent.setClass(this,NewGameGirl1Activity.class);
		startActivity(intent);
		finish();
	
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled: it returns to MenuActivity and drops this screen.
		// Held-key repeats fall through to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.setClass(this,MenuActivity.class);
			startActivity(intent);
			finish();
		return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
