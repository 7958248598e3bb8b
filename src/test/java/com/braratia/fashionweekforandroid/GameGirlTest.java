/*
 * Runs each of the five older dress-up screens with the extras an earlier screen would pass: empty
 * girl lists, hair id 2, a base picture, and an item array and score for every earlier girl. On
 * each screen it picks categories by tapping and with the arrows, and puts items on and off. It
 * then toggles sound and presses done. Last, it checks which screen starts next, that this one
 * finishes, and the chosen items and scores that are carried forward.
 */
package com.braratia.fashionweekforandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Gallery;

import com.braratia.fashionweekforandroid.tools.Const;
import com.braratia.fashionweekforandroid.tools.GirlInfo;
import com.braratia.fashionweekforandroid.tools.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/** The older dress-up screens, GameGirl1 to GameGirl5. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameGirlTest {
	/**
	 * A fresh Host per test instance, which installs the media player and AsyncTask hooks before
	 * any screen starts.
	 */
	private final Host host = new Host();
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void categoriesItemsSoundAndDone() {
		Class<?>[] screens = { GameGirl1Activity.class, GameGirl2Activity.class, GameGirl3Activity.class,
				GameGirl4Activity.class, GameGirl5Activity.class };
		Class<?>[] nexts = { man2Activity.class, man3Activity.class, man4Activity.class, man5Activity.class,
				manEndActivity.class };
		for (int n = 1; n <= 5; n++) {
			// Each screen starts with sound on, so the first tap on the music button must switch
			// it to -1.
			PreferenceHelper.setSound(context, 1);
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", new ArrayList<GirlInfo>());
			bundle.putSerializable("gameshowgirlList", new ArrayList<GirlInfo>());
			Intent intent = new Intent().putExtras(bundle).putExtra("HairID", 2).putExtra("showgirl", "girl2.png");
			// Screen n gets girlArr and score for girls 1 to n-1, with scores 10, 20 and so on,
			// and must hand them on unchanged.
			for (int i = 1; i < n; i++) {
				intent.putExtra("girlArr" + i, new int[10]).putExtra("score" + i, 10 * i);
			}
			Activity game = host.start(screens[n - 1].asSubclass(Activity.class), intent);
			Gallery items = game.findViewById(R.id.gallery);

			host.tap(game.findViewById(R.id.iv_pants));
			// Only the tapped category shows its 1 icon; glasses shows its 0 icon.
			assertEquals(R.drawable.btn_pants1, RoundTest.background(game.findViewById(R.id.iv_pants)));
			assertEquals(R.drawable.btn_glasses0, RoundTest.background(game.findViewById(R.id.iv_glasses)));
			assertEquals(Const.pantsImageIds[0], items.getAdapter().getItem(items.getSelectedItemPosition()));
			// Tapping the selected item puts pants 0 on.
			host.tap(items.getSelectedView());
			// the arrows step on to the dress: it takes the pants off, and tapping it again takes it off
			for (int step = 0; step < 4; step++) {
				// Four right-arrow steps walk the strip from pants to bag, hair, top and dress,
				// which are indexes 2 to 6 of gameUIForIcon.
				host.tap(game.findViewById(R.id.ib_arr_r));
			}
			assertEquals(R.drawable.btn_dress1, RoundTest.background(game.findViewById(R.id.iv_dress)));
			assertEquals(R.drawable.btn_pants0, RoundTest.background(game.findViewById(R.id.iv_pants)));
			assertEquals(Const.dressImageIds[0], items.getAdapter().getItem(items.getSelectedItemPosition()));
			// The first tap puts dress 0 on and the second takes it off, so no dress is left in
			// the result array.
			host.tap(items.getSelectedView());
			host.tap(items.getSelectedView());
			// One step left lands back on top, index 5.
			host.tap(game.findViewById(R.id.ib_arr_l));
			assertEquals(Const.topImageIds[0], items.getAdapter().getItem(items.getSelectedItemPosition()));
			host.tap(items.getSelectedView());

			View sound = game.findViewById(R.id.iv_music);
			host.tap(sound);
			assertEquals(-1, PreferenceHelper.getSound(context));
			assertEquals(R.drawable.btn_sound0, RoundTest.background(sound));
			host.tap(sound);
			assertEquals(1, PreferenceHelper.getSound(context));
			assertEquals(R.drawable.btn_sound1, RoundTest.background(sound));
			// the resume and the toggle each replace the player and release the one before
			assertEquals(1, host.playersHeld());

			// Done must start the matching screen from nexts and finish this one. Hair 2 comes
			// from the HairID extra, though no hair was tapped. The score is (90 + 70) × 100 / 900
			// = 17.7, rounded down to 17.
			host.tap(game.findViewById(R.id.iv_done));
			Intent next = shadowOf(game).getNextStartedActivity();
			assertEquals(nexts[n - 1].getName(), next.getComponent().getClassName());
			assertTrue(game.isFinishing());
			// glasses, necklace, shoes, pants, bag, hair, top, dress, skirt, hat
			assertArrayEquals(new int[] { -1, -1, -1, -1, -1, 2, 0, -1, -1, -1 }, next.getIntArrayExtra("girlArr" + n));
			// hair 90 + top 70 of 900
			assertEquals(17, next.getIntExtra("score" + n, 0));
			// Every earlier girl's score must come through untouched.
			for (int i = 1; i < n; i++) {
				assertEquals(10 * i, next.getIntExtra("score" + i, 0));
			}
		}
	}
}
