/*
 * Shows the first entry of the remaining list as a picture chosen by its hair id, with its name in
 * a label. The intent data read in init matches what the fourth chooser forwards. Tapping the
 * picture appends that entry to the picked list and removes it from the remaining one. It then
 * sends both lists, the entry, its show value and the unchanged arrays and scores to
 * NewGameGirl1Activity with showGirlIndex 5.
 */
package com.braratia.fashionweekforandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratia.fashionweekforandroid.tools.Const;
import com.braratia.fashionweekforandroid.tools.GirlInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseGirl5Activity extends Activity implements View.OnClickListener{
	private ImageView iv_arll,iv_arrr,iv_showgirl;
	private TextView tv_name;
	private int speed;
	private int girlIndex;
	private DisplayMetrics dm;
	private Context context;

	/**
	 * Entries still available. Every index used here is 0 % size, which is 0 for any non-empty
	 * list, so only the first entry is shown or picked.
	 */
	private List<GirlInfo> girlList = new ArrayList<GirlInfo>();
	private String[] girlID;
	private List<GirlInfo> gameshowgirlList = new ArrayList<GirlInfo>();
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
		setContentView(R.layout.activity_choose_end);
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
		if(dm.densityDpi>=400){
			speed = Const.speed_XXHDPI;
		} else if(dm.densityDpi>=280){
	    	if((int)dm.xdpi==345){
				speed = Const.speed_XXHDPI_MI2;
	    	}else{
				speed = Const.speed_XHDPI;
	    	}
		}else {
			speed = Const.speed_HDPI;
		}
		// The remaining list is expected in the intent. Its size is read right after to build
		// girlID.
		girlList = (List<GirlInfo>) this.getIntent().getSerializableExtra("info");
		gameshowgirlList = (List<GirlInfo>) this.getIntent().getSerializableExtra("gameshowgirlList");
		girlID = new String[girlList.size()];
		for (int i = 0; i < girlID.length; i++) {
			girlID[i] = girlList.get(i).getId();
		}
		iv_showgirl =(ImageView)findViewById(R.id.iv_showgirl);
		iv_showgirl.setOnClickListener(this);
		// Hair ids 0 to 4 each select a drawable. Any other id leaves the background as the layout
		// set it.
		switch (girlList.get(0%girlList.size()).getHairID()) {
		case 0:
			iv_showgirl.setBackgroundResource(R.drawable.choosegir0);
			break;
		case 1:
			iv_showgirl.setBackgroundResource(R.drawable.choosegir1);
			break;
		case 2:
			iv_showgirl.setBackgroundResource(R.drawable.choosegir2);
			break;
		case 3:
			iv_showgirl.setBackgroundResource(R.drawable.choosegir3);
			break;
		case 4:
			iv_showgirl.setBackgroundResource(R.drawable.choosegir4);
			break;
		default:
			break;
		}
		// girlIndex is never assigned in this class, so it stays 0 and names the same entry as the
		// picture.
		tv_name.setText(girlList.get(girlIndex).getName());
		girlArr1 = this.getIntent().getIntArrayExtra("girlArr1");
		girlArr2 = this.getIntent().getIntArrayExtra("girlArr2");
		girlArr3 = this.getIntent().getIntArrayExtra("girlArr3");
		girlArr4 = this.getIntent().getIntArrayExtra("girlArr4");
		girlArr5 = this.getIntent().getIntArrayExtra("girlArr5");
		// Score extras default to 0 when absent. Like the five arrays, they are only logged and
		// then passed on unchanged.
		score1 = this.getIntent().getIntExtra("score1", 0);
		score2 = this.getIntent().getIntExtra("score2", 0);
		score3 = this.getIntent().getIntExtra("score3", 0);
		score4 = this.getIntent().getIntExtra("score4", 0);
		score5 = this.getIntent().getIntExtra("score5", 0);
		score = this.getIntent().getIntArrayExtra("score");
		System.out.println("-----ChooseGirl5Activityscore1-----"+score1);
		System.out.println("-----ChooseGirl5Activityscore2-----"+score2);
		System.out.println("-----ChooseGirl5Activityscore3-----"+score3);
		System.out.println("-----ChooseGirl5Activityscore4-----"+score4);
		System.out.println("-----ChooseGirl5Activityscore5-----"+score5);
		// Posts index 0 to the handler, which sets the same name again once the main thread's
		// queue reaches the message.
		Message msg = new Message();  
	    msg.what = 0%girlList.size();  
	    myMessageHandler.sendMessage(msg);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_showgirl:

			// The entry and its show value are read before the removal. After it, index 0 refers
			// to the next entry, or the list is empty.
			gameshowgirlList.add(girlList.get(0%girlList.size()));
			GirlInfo girlinfo = girlList.get(0%girlList.size());
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			String showgirl = girlList.get(0%girlList.size()).getShow();
			girlList.get(0%girlList.size()).getHairID();
			girlList.remove(0%girlList.size());
			
			// The list sent as "info" no longer holds the chosen entry, and the picked list now
			// ends with it.
			bundle.putSerializable("info", (Serializable)girlList);
			bundle.putSerializable("gameshowgirlList", (Serializable)gameshowgirlList);
			bundle.putSerializable("girlinfo", (Serializable)girlinfo);
			intent.putExtras(bundle);
			// girlID keeps the length it had in init, so this is 0 whenever girlID is non-empty,
			// regardless of the removal above.
			intent.putExtra("position", 0%girlID.length);
			intent.putExtra("showgirl", showgirl);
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
			System.out.println("-----ChooseGirl5Activityintentscore1-----"+score1);
			System.out.println("-----ChooseGirl5Activityintentscore2-----"+score2);
			System.out.println("-----ChooseGirl5Activityintentscore3-----"+score3);
			System.out.println("-----ChooseGirl5Activityintentscore4-----"+score4);
			System.out.println("-----ChooseGirl5Activityintentscore5-----"+score5);
			// Marks this as the fifth pick for NewGameGirl1Activity, after the fourth chooser's 4.
			intent.putExtra("showGirlIndex",5);
			intent.setClass(this,NewGameGirl1Activity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
		
	}


	/**
	 * Bound to the main thread's looper when the activity is built. msg.what is a girlList index.
	 */
	Handler myMessageHandler = new Handler(){  
        @Override  
        public void handleMessage(Message msg) { 
            tv_name.setText(girlList.get(msg.what).getName());
            super.handleMessage(msg);
        }  
    };  
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back event returns to MenuActivity and drops this screen. Repeats fall through
		// to the default handling.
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
	
	@SuppressWarnings("resource")
	private Bitmap getImageFromAssetsFile(String fileName)   
    {   
        Bitmap image = null;   
        AssetManager am = getResources().getAssets();   
        try  
        {   
            InputStream is =am.open(fileName);   
            image = BitmapFactory.decodeStream(is);   
            is.close();   
        }   
        catch (IOException e)   
        {   
            e.printStackTrace();   
        }  
        return image;   
    }
	private static Bitmap big(Bitmap bitmap) { 
	      Matrix matrix = new Matrix();
	      matrix.postScale(1.5f,1.5f); //长和宽放大缩小的比例
	      Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true); 
	      return resizeBmp;
	 } 
	private static Bitmap small(Bitmap bitmap) { 
	      Matrix matrix = new Matrix();
	      matrix.postScale(0.4f,0.4f); //长和宽放大缩小的比例
	      Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true); 
	      return resizeBmp;
	 } 
	private static Bitmap small_720(Bitmap bitmap) { 
	      Matrix matrix = new Matrix();
	      matrix.postScale(0.8f,0.8f); //长和宽放大缩小的比例
	      Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true); 
	      return resizeBmp;
	 } 
}
