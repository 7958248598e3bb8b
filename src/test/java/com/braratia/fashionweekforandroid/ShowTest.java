/*
 * Plays the whole show of five rounds and checks the screens that link them. The first test chains
 * the welcome screen, five choosers, five dress-ups and the between-round screens through to the
 * game-over list of scores, reusing RoundTest's helpers. The other tests start the between-round
 * screens, the later choosers and the game-over screen directly. They use state(), an intent with
 * the extras these screens pass along: the girls left, the show order, each round's outfit array
 * and score, and a score array.
 */
package com.braratia.fashionweekforandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratia.fashionweekforandroid.tools.Const;
import com.braratia.fashionweekforandroid.tools.GirlInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Five rounds, the screens between them and the end of the show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowTest {
	/**
	 * As in RoundTest, each test instance gets its own Host.
	 */
	private final Host host = new Host();

	@Test
	public void fiveRoundsEndInGameOverWithEachGirlsScore() {
		WelcomeActivity welcome = host.start(WelcomeActivity.class, new Intent());
		host.touch(welcome);
		// choosers[r] is the chooser of round r + 1, and between[r] is the screen that follows its
		// dress-up; the last of them leads to game over.
		Class<?>[] choosers = { ChooseGirl1Activity.class, ChooseGirl2Activity.class, ChooseGirl3Activity.class,
				ChooseGirl4Activity.class, ChooseGirl5Activity.class };
		Class<?>[] between = { man2Activity.class, man3Activity.class, man4Activity.class, man5Activity.class,
				manEndActivity.class };
		// per round: the category, its pager and the item worn
		int[][] outfits = { { RoundTest.TOP, R.id.viewpager_top, 2 }, { RoundTest.DRESS, R.id.viewpager_dress, 2 },
				{ RoundTest.PANTS, R.id.viewpager_pants, 1 }, { RoundTest.SKIRT, R.id.viewpager_skirt, 2 },
				{ RoundTest.GLASSES, R.id.viewpager_glass, 1 } };
		Activity screen = welcome;
		for (int round = 0; round < 5; round++) {
			Activity chooser = host.next(screen, choosers[round].asSubclass(Activity.class));
			// The first four choosers are entered through their centred gallery girl; the fifth is
			// entered by tapping iv_showgirl instead.
			if (round < 4) {
				host.tap(((Gallery) chooser.findViewById(R.id.gallery)).getSelectedView());
			} else {
				host.tap(chooser.findViewById(R.id.iv_showgirl));
			}
			NewGameGirl1Activity game = host.next(chooser, NewGameGirl1Activity.class);
			RoundTest.pick(host, game, outfits[round][0]);
			RoundTest.wear(host, game, outfits[round][1], outfits[round][2]);
			// Tick, the 1.5-second curtain, then done: the same steps as RoundTest.finish, without
			// its checks.
			host.tap(game.findViewById(R.id.iv_tick_btn));
			host.settle(1500);
			host.tap(game.findViewById(R.id.iv_done));
			screen = host.next(game, between[round].asSubclass(Activity.class));
			// Each between-round screen is touched to move on to the next chooser.
			host.touch(screen);
		}
		// The game-over text lists the girls in round order. 190, 330, 210, 220 and 170 of 900 are
		// 21.1, 36.7, 23.3, 24.4 and 18.9, cut down to 21, 36, 23, 24 and 18.
		GameOverActivity over = host.next(screen, GameOverActivity.class);
		// Anna: hair 70 + top 120; Chloe: 90 + dress 240; Emma: 110 + pants 100; Daisy: 100 + skirt 120;
		// Bella: 80 + glasses 90, each of 900
		assertEquals("Girl 1: 21%\nGirl 2: 36%\nGirl 3: 23%\nGirl 4: 24%\nGirl 5: 18%",
				((TextView) over.findViewById(R.id.tv_score)).getText().toString());
	}

	/**
	 * Builds the extras a screen after a round receives. Bella is both the one girl left and the
	 * show order. girlArr1 to girlArr5 hold i in slots 0, 2 and 5 and -1 elsewhere, score1 to
	 * score5 are 10 * i, and the score array runs from 10 to 50.
	 */
	private static Intent state() {
		List<GirlInfo> left = new ArrayList<GirlInfo>();
		GirlInfo girl = new GirlInfo();
		girl.setName("Bella");
		left.add(girl);
		Bundle bundle = new Bundle();
		// The list goes in through a Bundle as a Serializable ArrayList, matching how the screens
		// read it with getSerializableExtra.
		bundle.putSerializable("info", (ArrayList<GirlInfo>) left);
		bundle.putSerializable("gameshowgirlList", new ArrayList<GirlInfo>(left));
		Intent intent = new Intent().putExtras(bundle);
		for (int i = 1; i <= 5; i++) {
			intent.putExtra("girlArr" + i, new int[] { i, -1, i, -1, -1, i, -1, -1, -1, -1, -1 });
			intent.putExtra("score" + i, 10 * i);
		}
		return intent.putExtra("score", new int[] { 10, 20, 30, 40, 50 });
	}

	@Test
	public void screensBetweenRoundsHandEverythingOn() {
		// screens[s] must lead to nexts[s]: man2 to man5 lead to the next chooser, and manEnd
		// leads to game over.
		Class<?>[] screens = { man2Activity.class, man3Activity.class, man4Activity.class, man5Activity.class,
				manEndActivity.class };
		Class<?>[] nexts = { ChooseGirl2Activity.class, ChooseGirl3Activity.class, ChooseGirl4Activity.class,
				ChooseGirl5Activity.class, GameOverActivity.class };
		Intent state = state();
		for (int s = 0; s < screens.length; s++) {
			Activity between = host.start(screens[s].asSubclass(Activity.class), state);
			// The figure's frame animation is already running once the screen has started.
			assertTrue(((AnimationDrawable) ((ImageView) between.findViewById(R.id.iv_man)).getBackground()).isRunning());
			host.touch(between);
			// Touching the screen starts the next one, finishes this one and passes every extra on
			// unchanged.
			Intent next = shadowOf(between).getNextStartedActivity();
			assertEquals(nexts[s].getName(), next.getComponent().getClassName());
			assertTrue(between.isFinishing());
			assertEquals("Bella", ((List<GirlInfo>) next.getSerializableExtra("info")).get(0).getName());
			assertEquals("Bella", ((List<GirlInfo>) next.getSerializableExtra("gameshowgirlList")).get(0).getName());
			for (int i = 1; i <= 5; i++) {
				assertArrayEquals(state.getIntArrayExtra("girlArr" + i), next.getIntArrayExtra("girlArr" + i));
				assertEquals(10 * i, next.getIntExtra("score" + i, 0));
			}
			assertArrayEquals(state.getIntArrayExtra("score"), next.getIntArrayExtra("score"));

			// A fresh instance of the same screen checks that back leads to the menu and finishes
			// it.
			Activity again = host.start(screens[s].asSubclass(Activity.class), state);
			host.press(again, KeyEvent.KEYCODE_BACK);
			assertEquals(MenuActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
			assertTrue(again.isFinishing());
		}
	}

	@Test
	public void choosersNameTheCentredGirlFromTheFirstFrame() {
		Class<?>[] choosers = { ChooseGirl2Activity.class, ChooseGirl3Activity.class, ChooseGirl4Activity.class };
		for (int c = 0; c < choosers.length; c++) {
			ArrayList<GirlInfo> left = new ArrayList<GirlInfo>();
			// The choosers of rounds 2 to 4 get 4, 3 and 2 known girls as those left.
			for (int i = 0; i < 4 - c; i++) {
				GirlInfo girl = new GirlInfo();
				girl.setId(Const.newChooseGirls[i]);
				girl.setName(Const.girlsName[i]);
				left.add(girl);
			}
			// The activity is only created at first, so the name read is the one set before any
			// frame is drawn. After start, resume, becoming visible and 200 ms, it must still be
			// the same name.
			ActivityController<? extends Activity> chooser = Robolectric.buildActivity(
					choosers[c].asSubclass(Activity.class), state().putExtra("info", left)).create();
			TextView name = chooser.get().findViewById(R.id.tv_name);
			String first = name.getText().toString();
			chooser.start().resume().visible();
			host.settle(200);
			assertEquals(name.getText().toString(), first);
		}
	}

	@Test
	public void gameOverShowsTheScoresAndLeadsToTheMenu() {
		// state() gives the scores 10 to 50 both as score1 to score5 and as the score array, so
		// the list reads 10 % to 50 %.
		GameOverActivity over = host.start(GameOverActivity.class, state());
		assertEquals("Girl 1: 10%\nGirl 2: 20%\nGirl 3: 30%\nGirl 4: 40%\nGirl 5: 50%",
				((TextView) over.findViewById(R.id.tv_score)).getText().toString());
		// Back from game over leads to the menu and finishes the screen.
		host.press(over, KeyEvent.KEYCODE_BACK);
		assertEquals(MenuActivity.class.getName(), shadowOf(over).getNextStartedActivity().getComponent().getClassName());
		assertTrue(over.isFinishing());
	}
}
