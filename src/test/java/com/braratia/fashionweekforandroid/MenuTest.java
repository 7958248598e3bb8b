/*
 * Drives the opening screens through Host. The splash's real-time timer hands over to the menu and
 * sets the sound and first-game preferences to 1. The menu plays music, lists two rows and opens
 * either the instructions or the welcome screen, and Back asks before quitting. The instructions
 * turn three pages. The welcome screen animates, then starts the first girl chooser with five
 * girls, or returns to the menu on Back.
 */
package com.braratia.fashionweekforandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;

import com.braratia.fashionweekforandroid.tools.Const;
import com.braratia.fashionweekforandroid.tools.GirlInfo;
import com.braratia.fashionweekforandroid.tools.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The start, the menu, the instructions and the welcome screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	/**
	 * A fresh Host per test records every MediaPlayer created, so playersHeld can count the ones
	 * not yet released.
	 */
	private final Host host = new Host();
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void splashHandsOverToTheMenu() throws Exception {
		MainActivity splash = host.start(MainActivity.class, new Intent());
		// the splash's timer thread runs in real time
		Intent next = host.awaitNext(splash);
		assertNotNull(next);
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals(1, PreferenceHelper.getSound(context));
		assertEquals(1, PreferenceHelper.getFirstGame(context));
	}

	@Test
	public void menuStartsTheGameOrTheInstructions() throws Exception {
		// Sound is set on so the menu starts its music when resumed.
		PreferenceHelper.setSound(context, 1);
		MenuActivity menu = host.start(MenuActivity.class, new Intent());
		// The player is read by reflection from the private field mp.
		Field player = MenuActivity.class.getDeclaredField("mp");
		player.setAccessible(true);
		assertTrue(((MediaPlayer) player.get(menu)).isPlaying());
		// the player made before the first resume is released when the resume makes its own
		assertEquals(1, host.playersHeld());
		// The test environment serves no ad, and the menu reports the failed load as this toast.
		assertEquals("onAdFailedToLoad (No fill)", ShadowToast.getTextOfLatestToast());

		ListView rows = menu.findViewById(R.id.lv_menu);
		// Row 0 leads to the welcome screen and finishes the menu; row 1 leads to the instructions
		// and keeps it.
		assertEquals(2, rows.getChildCount());
		// The instructions row is tapped first, because that tap leaves the menu alive for the
		// second one.
		host.tap(rows.getChildAt(1));
		assertEquals(InstructionsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertFalse(menu.isFinishing());
		host.tap(rows.getChildAt(0));
		assertEquals(WelcomeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void menuBackAsksBeforeQuitting() {
		MenuActivity menu = host.start(MenuActivity.class, new Intent());
		host.press(menu, KeyEvent.KEYCODE_BACK);
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		// The message ends in a full-width question mark, and the match must be exact.
		assertEquals("Quit the game？", shadowOf(quit).getMessage().toString());
		// The negative button closes the dialog and keeps the menu running.
		host.tap(quit.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(quit.isShowing());
		assertFalse(menu.isFinishing());
		host.press(menu, KeyEvent.KEYCODE_BACK);
		// The positive button in a second dialog finishes the menu.
		host.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void instructionsTurnPagesThenClose() {
		InstructionsActivity instructions = host.start(InstructionsActivity.class, new Intent());
		ImageView page = instructions.findViewById(R.id.iv_instructions1);
		// Each tap moves from page 1 to 2 to 3, checked through the view's background; the tap on
		// page 3 finishes the screen instead.
		assertEquals(R.drawable.instructions1, RoundTest.background(page));
		host.tap(page);
		assertEquals(R.drawable.instructions2, RoundTest.background(page));
		host.tap(page);
		assertEquals(R.drawable.instructions3, RoundTest.background(page));
		assertFalse(instructions.isFinishing());
		host.tap(page);
		assertTrue(instructions.isFinishing());

		// A fresh instructions screen checks that Back finishes it too.
		InstructionsActivity again = host.start(InstructionsActivity.class, new Intent());
		host.press(again, KeyEvent.KEYCODE_BACK);
		assertTrue(again.isFinishing());
	}

	@Test
	public void welcomeAnimatesAndStartsTheShow() {
		WelcomeActivity welcome = host.start(WelcomeActivity.class, new Intent());
		ImageView man = welcome.findViewById(R.id.iv_man);
		// The animation runs as soon as the screen has started.
		assertTrue(((AnimationDrawable) man.getBackground()).isRunning());
		// A touch where no view takes it starts ChooseGirl1Activity, passing the girl list as the
		// info extra.
		host.touch(welcome);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(ChooseGirl1Activity.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
		List<GirlInfo> girls = (List<GirlInfo>) next.getSerializableExtra("info");
		assertEquals(5, girls.size());
		// Girl i carries name i and base picture i from Const, and hair id i.
		for (int i = 0; i < 5; i++) {
			assertEquals(Const.girlsName[i], girls.get(i).getName());
			assertEquals(Const.newShowgirl[i], girls.get(i).getShow());
			assertEquals(i, girls.get(i).getHairID());
		}

		// Back on the welcome screen starts the menu and finishes itself.
		WelcomeActivity again = host.start(WelcomeActivity.class, new Intent());
		host.press(again, KeyEvent.KEYCODE_BACK);
		assertEquals(MenuActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}
}
