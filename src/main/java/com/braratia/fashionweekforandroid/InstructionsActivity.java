/*
 * Shows instruction images one after another on a single ImageView, advancing on each tap and
 * closing after the last. Back closes it at once.
 */
package com.braratia.fashionweekforandroid;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

public class InstructionsActivity extends Activity implements View.OnClickListener{
	private AnimationDrawable animationDrawable;
	private ImageView iv_instructions1;
	private int instructionsIndex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instructions_new);
		iv_instructions1 = (ImageView)findViewById(R.id.iv_instructions1);
		iv_instructions1.setBackgroundResource(R.drawable.instructions1);
		iv_instructions1.setOnClickListener(this);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes directly without opening another screen, so control returns to whatever
		// launched it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			InstructionsActivity.this.finish(); 
		return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}


	@Override
	public void onClick(View v) {
		// The increment comes before the switch. Tap 1 shows instructions2, tap 2 shows
		// instructions3, and tap 3 hides the view and finishes.
		instructionsIndex++;
		switch (instructionsIndex) {
		case 0:
			iv_instructions1.setBackgroundResource(R.drawable.instructions1);
			break;
		case 1:
			iv_instructions1.setBackgroundResource(R.drawable.instructions2);
			break;
		case 2:
			iv_instructions1.setBackgroundResource(R.drawable.instructions3);
			break;
		case 3:
			iv_instructions1.setVisibility(View.GONE);
			finish();
			break;
		default:
			break;
		}
	}
}
