package com.braratia.fashionweekforandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * End of the show: one line per girl with the percentage her outfit earned.
 */
public class GameOverActivity extends Activity {
	private TextView tv_score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_over);
		tv_score = (TextView) findViewById(R.id.tv_score);
		Intent in = getIntent();
		StringBuilder text = new StringBuilder();
		for (int i = 1; i <= 5; i++) {
			text.append("Girl ").append(i).append(": ")
					.append(in.getIntExtra("score" + i, 0)).append("%\n");
		}
		tv_score.setText(text.toString().trim());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first Back press (not a key repeat) goes to MenuActivity.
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
