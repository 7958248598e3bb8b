/*
 * A background thread counts from 0 to 100, stores each value in intCounter and posts one message
 * per step. The handler on the main thread copies the count to the progress bar. On the final step
 * it hides the bar and opens the menu, unless the activity is already finishing.
 */
package com.braratia.fashionweekforandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.braratia.fashionweekforandroid.tools.PreferenceHelper;

/**
 * Splash screen. It sets sound and FirstGame to 1 on every launch, runs a timed progress bar, then
 * opens MenuActivity.
 */
public class MainActivity extends Activity {
	/**
	 * Message codes: the stop code marks the final step, and the threading code marks an ordinary
	 * progress step.
	 */
	protected static final int GUI_STOP_NOTIFIER = 0x108;
	protected static final int GUI_THREADING_NOTIFIER = 0x109;
	private ProgressBar xh_ProgressBar;
	/**
	 * Written by the counter thread and read by the handler, which shows whatever value is current
	 * when the message runs.
	 */
	public int intCounter = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		PreferenceHelper.setSound(MainActivity.this,1);
		xh_ProgressBar = (ProgressBar) findViewById(R.id.ProgressBar01);
		xh_ProgressBar.setIndeterminate(false);
		xh_ProgressBar.setVisibility(View.VISIBLE);
		xh_ProgressBar.setMax(100);//最大值
		xh_ProgressBar.setProgress(0);//当前值
		PreferenceHelper.setFirstGame(MainActivity.this, 1);
		new Thread(new Runnable() {
			public void run() {
			int i;
				// Steps 0 to 79 sleep 25 ms each, step 80 pauses 300 ms, and steps 81 to 100 sleep
				// 5 ms. That totals 80×25 + 300 + 20×5 = 2400 ms.
				for (i = 0; i <= 100; i++) {
					try {
						intCounter = i;
						if(i==80){
							Thread.sleep(300);
						}else if(i>80){
							Thread.sleep(5);
						}else{
							Thread.sleep(25);
						}
						// Step 100 sends the stop code instead of a progress update, so the bar is
						// hidden rather than set to 100.
						if(i==100){
							Message m = new Message();  
							 m.what = GUI_STOP_NOTIFIER;  
							 myMessageHandler.sendMessage(m);
						 }else{
							 Message m = new Message();  
							 m.what = GUI_THREADING_NOTIFIER;  
							 myMessageHandler.sendMessage(m);
						 }  
						
					} catch (Exception e) {e.printStackTrace();}
				}
			}
		}).start();
	}
	
	Handler myMessageHandler = new Handler(){  
        @Override  
        public void handleMessage(Message msg) { 
            switch (msg.what) {  
                case GUI_THREADING_NOTIFIER:  
                	if(!Thread.currentThread().isInterrupted()){
                		xh_ProgressBar.setProgress(intCounter);
                		// The activity's own title-bar progress runs from 0 to 10000, hence the
                		// factor of 100 on the 0 to 100 count.
                		setProgress(intCounter * 100);//设置标题栏的进度条的当前值  
                	}
                    
                    break;  
                case GUI_STOP_NOTIFIER:  
                    xh_ProgressBar.setVisibility(View.GONE);
                    // Back during the splash has already closed it, and then no menu opens.
                    if (!isFinishing()) {
                        toNextActivity();
                    }
                    break;  
            }  
            super.handleMessage(msg);  
        }  
    };  
    /**
     * Finishing after starting the menu keeps the splash out of the back stack.
     */
    public void toNextActivity(){  
        Intent intent = new Intent();
        intent.setClass(this, MenuActivity.class);  
        startActivity(intent);  
          
        finish();  
    }
}
