/*
 * Drives one round of the game under Robolectric through a shared Host: from the welcome screen
 * into the chooser, then the dress-up, the tick, the curtain, share, done, the side menu and the
 * back-key dialog. The static helpers pick, wear, finish, girl, assetColor, assertColor and
 * background are package-level, so ShowTest reuses them for its five rounds. Clothing is checked
 * by pixels. The colour sampled from an asset is compared, channel by channel and within a
 * tolerance, with the girl's drawn bitmap. Timed steps such as the curtain and the category
 * strip's slide are waited out with host.settle(ms) before the next tap or read.
 */
package com.braratia.fashionweekforandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratia.fashionweekforandroid.tools.CanvasGirl;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** One round: the chooser, the dress-up, the tick, share, done and the side menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundTest {
	// the dress-up strip's categories
	static final int GLASSES = 0, PANTS = 2, TOP = 5, DRESS = 6, SKIRT = 7;
	/**
	 * The ten stage light views. After the tick, exactly one of them is expected to be visible,
	 * and it must stay the only one after done.
	 */
	static final int[] LIGHTS = { R.id.iv_light1, R.id.iv_light2, R.id.iv_light3, R.id.iv_light4, R.id.iv_light5,
			R.id.iv_light6, R.id.iv_light7, R.id.iv_light8, R.id.iv_light9, R.id.iv_light10 };

	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own Host.
	 */
	private final Host host = new Host();

	/**
	 * Opens the welcome screen, touches it and expects the first chooser to follow; every
	 * round-one test starts here.
	 */
	private ChooseGirl1Activity chooser() {
		WelcomeActivity welcome = host.start(WelcomeActivity.class, new Intent());
		host.touch(welcome);
		return host.next(welcome, ChooseGirl1Activity.class);
	}

	/** The first girl the chooser shows, Anna (hair 0), tapped. */
	private NewGameGirl1Activity dressUp() {
		ChooseGirl1Activity chooser = chooser();
		// Tapping the gallery's selected view picks the girl centred at start, which
		// chooserNamesTheSelectedGirlAndHandsHerOn shows is Anna.
		host.tap(((Gallery) chooser.findViewById(R.id.gallery)).getSelectedView());
		return host.next(chooser, NewGameGirl1Activity.class);
	}

	/** Taps the category strip until the category stands in its middle. */
	static void pick(Host host, Activity game, int category) {
		// Positions are read modulo 10, so the strip may report positions beyond the ten
		// categories and they still map onto one.
		Gallery strip = game.findViewById(R.id.gallery_icon);
		// At most ten taps are made; if the category is still not centred, the assert after the
		// loop fails rather than the loop running on.
		for (int tries = 0; tries < 10 && strip.getSelectedItemPosition() % 10 != category; tries++) {
			int selected = strip.getSelectedItemPosition();
			// forward is how many places ahead the category lies, wrapping round: from position 8
			// to PANTS (2) it is (2 - 8 + 10) % 10 = 4.
			int forward = (category - selected % 10 + 10) % 10;
			// A move of more than five places forward becomes a shorter move backward: forward 7
			// becomes step -3, so the strip is tapped on its left.
			int step = forward <= 5 ? forward : forward - 10;
			View target = null;
			for (int c = 0; c < strip.getChildCount(); c++) {
				View child = strip.getChildAt(c);
				// offset is the child's place relative to the selected item, 0 being the selected
				// one.
				int offset = strip.getFirstVisiblePosition() + c - selected;
				boolean onScreen = child.getLeft() >= 0 && child.getRight() <= strip.getWidth();
				// Only fully visible children on the step's side and no further away than the step
				// qualify. The last one in child order wins. For a positive step that is the
				// farthest such child; for a negative step it is the nearest one, at offset -1.
				if (onScreen && offset * step > 0 && Math.abs(offset) <= Math.abs(step)) {
					target = child;
				}
			}
			host.tap(target);
			// One second lets the strip's slide finish before its selected position is read again.
			host.settle(1000);
		}
		// A tap that never brought the category to the middle fails here.
		assertEquals(category, strip.getSelectedItemPosition() % 10);
	}

	/** Drags the category's pager over the girl until it settles on the item, at least once. */
	static void wear(Host host, Activity game, int pagerId, int item) {
		ViewPager pager = game.findViewById(pagerId);
		// The pager must already be showing, which pick arranges by centring its category first.
		assertEquals(View.VISIBLE, pager.getVisibility());
		// If the pager already rests on the item, it is first moved to a neighbour (1 from item 0,
		// else item - 1), so the item is reached by at least one real drag.
		if (pager.getCurrentItem() == item) {
			wear(host, game, pagerId, item == 0 ? 1 : item - 1);
		}
		while (pager.getCurrentItem() != item) {
			int[] at = new int[2];
			pager.getLocationInWindow(at);
			// Dragging left by 60 % of the width moves to a later page, and dragging right moves
			// to an earlier one. The loop drags again until the wanted page is current.
			float dx = (pager.getCurrentItem() < item ? -0.6f : 0.6f) * pager.getWidth();
			// The drag starts at the pager's centre in window coordinates and is sent to the root
			// view, as a finger's would be.
			host.drag(pager.getRootView(), at[0] + pager.getWidth() / 2f, at[1] + pager.getHeight() / 2f, dx, 0);
			// Waits out the page settling before getCurrentItem is read again.
			host.settle(800);
		}
	}

	/** The colour of an asset, as drawn on the girl, a quarter in from its left. */
	static int assetColor(String asset) throws Exception {
		// Decodes the asset from the app's assets and samples the pixel a quarter across and half
		// way down; try-with-resources closes the stream.
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			return bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 2);
		}
	}

	/**
	 * Compares alpha, red, green and blue in turn, each within 17 of the expected value, so small
	 * shifts from scaling or blending pass. For example, expected 0xFF102030 and actual 0xFF1F2030
	 * differ by 15 in red and pass. A failure message carries the actual colour in hex.
	 */
	static void assertColor(int expected, int actual) {
		int[] shifts = { 24, 16, 8, 0 };
		for (int shift : shifts) {
			assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xff, (actual >> shift) & 0xff, 17);
		}
	}

	static Bitmap girl(Activity game) {
		// The girl is drawn on the CanvasGirl that is the first child of this layout, and its
		// canvas bitmap is what the pixel checks read.
		LinearLayout frame = game.findViewById(R.id.btn_girl);
		return ((CanvasGirl) frame.getChildAt(0)).getBitmapCanvas();
	}

	/** Tick, the curtain's second, done: what the game hands to the next screen. */
	static Intent finish(Host host, Activity game) {
		// The tick ends dressing up. The 1.5-second wait lets the curtain run, since done does
		// nothing before that (see doneWaitsForTheCurtain).
		host.tap(game.findViewById(R.id.iv_tick_btn));
		host.settle(1500);
		host.tap(game.findViewById(R.id.iv_done));
		// The intent that done started is returned, so callers can check the outfit array and
		// score it carries.
		Intent next = shadowOf(game).getNextStartedActivity();
		assertNotNull(next);
		return next;
	}

	@Test
	public void chooserNamesTheSelectedGirlAndHandsHerOn() {
		ChooseGirl1Activity chooser = chooser();
		TextView name = chooser.findViewById(R.id.tv_name);
		Gallery gallery = chooser.findViewById(R.id.gallery);
		assertEquals("Anna", name.getText().toString());
		// The left arrow moves the gallery one girl on. Positions are read modulo 5 for the five
		// girls, and after two seconds of scrolling Bella, at index 1, is centred and named.
		host.tap(chooser.findViewById(R.id.iv_arll));
		host.settle(2000);
		assertEquals(1, gallery.getSelectedItemPosition() % 5);
		assertEquals("Bella", name.getText().toString());

		host.tap(gallery.getSelectedView());
		// Tapping Bella starts the dress-up with her as girlinfo, finishes the chooser and sets
		// showGirlIndex to 1.
		Intent next = shadowOf(chooser).getNextStartedActivity();
		assertEquals(NewGameGirl1Activity.class.getName(), next.getComponent().getClassName());
		assertEquals("Bella", ((GirlInfo) next.getSerializableExtra("girlinfo")).getName());
		// info holds the girls still to be chosen in later rounds: four, none of them Bella.
		List<GirlInfo> left = (List<GirlInfo>) next.getSerializableExtra("info");
		assertEquals(4, left.size());
		for (GirlInfo girl : left) {
			assertFalse(girl.getName().equals("Bella"));
		}
		// gameshowgirlList is the show's running order, which so far starts with the girl just
		// chosen.
		List<GirlInfo> show = (List<GirlInfo>) next.getSerializableExtra("gameshowgirlList");
		assertEquals("Bella", show.get(0).getName());
		assertEquals(1, next.getIntExtra("showGirlIndex", 0));
		assertTrue(chooser.isFinishing());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-mdpi")
	public void otherDensitiesTakeTheNearestSettings() {
		ChooseGirl1Activity chooser = chooser();
		Gallery gallery = chooser.findViewById(R.id.gallery);
		int first = gallery.getSelectedItemPosition();
		// The right arrow must move the selection, whichever girl it lands on.
		host.tap(chooser.findViewById(R.id.iv_arrr));
		host.settle(2000);
		assertNotEquals(first, gallery.getSelectedItemPosition());
		host.tap(gallery.getSelectedView());
		NewGameGirl1Activity game = host.next(chooser, NewGameGirl1Activity.class);
		assertNotNull(girl(game));
		host.tap(game.findViewById(R.id.iv_tick_btn));
		assertNotNull(((ImageView) game.findViewById(R.id.btn_showgirl)).getDrawable());
	}

	@Test
	public void dressUpWearsItemsByTheRules() throws Exception {
		NewGameGirl1Activity game = dressUp();
		// The latest dialog shown is no longer showing once the dress-up has opened.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// the girl as she starts: her base picture, the slip and her own hair
		assertColor(assetColor("hair0.png"), girl(game).getPixel(200, 40));
		// Pixel (200, 260) samples the body, where the slip shows before anything is worn.
		assertColor(assetColor("slip0.png"), girl(game).getPixel(200, 260));

		pick(host, game, TOP);
		wear(host, game, R.id.viewpager_top, 1);
		pick(host, game, PANTS);
		// The pants are checked on the leg at (155, 450).
		wear(host, game, R.id.viewpager_pants, 2);
		assertColor(assetColor("pants2.png"), girl(game).getPixel(155, 450));
		// A dress, and then a skirt, are worn after the top and pants. At the end only the skirt
		// of these four is recorded in girlArr1, and the slip shows again at chest height, where
		// the top was.
		pick(host, game, DRESS);
		wear(host, game, R.id.viewpager_dress, 0);
		pick(host, game, SKIRT);
		wear(host, game, R.id.viewpager_skirt, 1);
		assertColor(assetColor("skirt1.png"), girl(game).getPixel(200, 400));
		assertColor(assetColor("slip0.png"), girl(game).getPixel(200, 200));

		// finish returns the intent for the next screen, which carries the outfit as an
		// eleven-entry array with -1 for nothing worn. 170 of 900 is 18.9 %, and score1 is 18, so
		// the percentage is cut, not rounded.
		Intent next = finish(host, game);
		// slip, glasses, shoes, pants, bag, hair, top, dress, skirt, hat, necklace
		assertArrayEquals(new int[] { 0, -1, -1, -1, -1, 0, -1, -1, 1, -1, -1 }, next.getIntArrayExtra("girlArr1"));
		// hair 70 + skirt 100 of 900
		assertEquals(18, next.getIntExtra("score1", 0));
	}

	@Test
	public void tickScoresTheOutfitAndRunsTheShow() throws Exception {
		NewGameGirl1Activity game = dressUp();
		pick(host, game, TOP);
		wear(host, game, R.id.viewpager_top, 2);
		// Right after the tick, the dressing controls give way to the game-over panel, which shows
		// a 280 by 420 preview of the girl.
		host.tap(game.findViewById(R.id.iv_tick_btn));
		assertEquals(View.GONE, game.findViewById(R.id.btn_game).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.btn_gameover).getVisibility());
		Bitmap preview = ((BitmapDrawable) ((ImageView) game.findViewById(R.id.btn_showgirl)).getDrawable()).getBitmap();
		assertEquals(280, preview.getWidth());
		assertEquals(420, preview.getHeight());
		// The InterstitialAd answers each loadAd on the main looper with ERROR_CODE_NO_FILL, and
		// the game reports that in a toast.
		assertEquals("onAdFailedToLoad (No fill)", ShadowToast.getTextOfLatestToast());

		// After the 1.5-second curtain, the black cover is gone and exactly one stage light shows,
		// with its frame animation running.
		host.settle(1500);
		assertEquals(View.GONE, game.findViewById(R.id.iv_black).getVisibility());
		int lit = 0;
		for (int id : LIGHTS) {
			View light = game.findViewById(id);
			if (light.getVisibility() == View.VISIBLE) {
				assertTrue(((AnimationDrawable) light.getBackground()).isRunning());
				lit++;
			}
		}
		assertEquals(1, lit);
		// the total counts up on its own thread: hair 70 + top 120 of 900 is 21 %
		View tens = game.findViewById(R.id.iv_totalshi);
		View ones = game.findViewById(R.id.iv_totalge);
		// Polls up to 50 times, 100 ms apart, running posted main-thread work with host.settle(0)
		// between sleeps, until the digits read 2 and 1. 190 of 900 is 21.1, shown as 21.
		for (int i = 0; i < 50 && !(background(tens) == R.drawable.num2 && background(ones) == R.drawable.num1); i++) {
			Thread.sleep(100);
			host.settle(0);
		}
		assertEquals(R.drawable.num2, background(tens));
		assertEquals(R.drawable.num1, background(ones));
		// A total under 100 keeps the hundreds digit hidden.
		assertEquals(View.GONE, game.findViewById(R.id.iv_totalbai).getVisibility());
	}

	/** The resource of the picture a view shows as its background. */
	static int background(View place) {
		// 0 means no background; otherwise the Robolectric shadow reports the resource the
		// drawable was created from.
		return place.getBackground() == null ? 0 : shadowOf(place.getBackground()).getCreatedFromResId();
	}

	@Test
	public void shareSavesTheScreenAndOffersIt() throws Exception {
		// External storage is reported as mounted so that share can write its picture.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NewGameGirl1Activity game = dressUp();
		host.tap(game.findViewById(R.id.iv_tick_btn));
		host.settle(1500);
		host.tap(game.findViewById(R.id.btn_share));
		File file = new File(Environment.getExternalStorageDirectory(), "FashionWeekforAndroid/Screen.jpg");
		// The file must exist and begin with 0xFF 0xD8, the JPEG start-of-image marker.
		assertTrue(file.isFile());
		try (InputStream in = new java.io.FileInputStream(file)) {
			assertEquals(0xFF, in.read());
			assertEquals(0xD8, in.read());
		}
		// The share goes out as a chooser wrapping an ACTION_SEND of type image/jpg, whose stream
		// is the saved file's Uri.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpg", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

		// without storage nothing is offered, and the wait closes
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		host.tap(game.findViewById(R.id.btn_share));
		assertNull(shadowOf(game).getNextStartedActivity());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void doneWaitsForTheCurtain() {
		NewGameGirl1Activity game = dressUp();
		// Done tapped straight after the tick, before the curtain has run, must start nothing.
		host.tap(game.findViewById(R.id.iv_tick_btn));
		host.tap(game.findViewById(R.id.iv_done));
		assertNull(shadowOf(game).getNextStartedActivity());
		// After 1.5 seconds, done finishes the game and leads to the second between-round screen.
		host.settle(1500);
		host.tap(game.findViewById(R.id.iv_done));
		assertTrue(game.isFinishing());
		host.next(game, man2Activity.class);
		// the lights stop with the game: the one lit stays, and no other lights up
		Set<Integer> lit = new HashSet<Integer>();
		// Over three more seconds, in 100 ms steps, every light seen visible is collected; a set
		// of one means no second light ever came on.
		for (int t = 0; t < 3000; t += 100) {
			host.settle(100);
			for (int id : LIGHTS) {
				if (game.findViewById(id).getVisibility() == View.VISIBLE) {
					lit.add(id);
				}
			}
		}
		assertEquals(1, lit.size());
	}

	@Test
	public void sideMenuOpensClosesAndLeads() {
		NewGameGirl1Activity game = dressUp();
		View menu = game.findViewById(R.id.lv_menu);
		// The menu button shows the list and the left backdrop. Back then hides the list and
		// leaves the right backdrop gone, and the menu key toggles the list.
		host.tap(game.findViewById(R.id.iv_menu_btn));
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.btn_bg_l).getVisibility());
		host.press(game, KeyEvent.KEYCODE_BACK);
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.btn_bg_r).getVisibility());
		host.press(game, KeyEvent.KEYCODE_MENU);
		assertEquals(View.VISIBLE, menu.getVisibility());
		host.press(game, KeyEvent.KEYCODE_MENU);
		assertEquals(View.GONE, menu.getVisibility());

		host.press(game, KeyEvent.KEYCODE_MENU);
		// Half a second lets the opened menu lay out its rows before they are tapped by index.
		host.settle(500);
		// Row 1 opens the instructions over the game, which is not finished. Row 0 goes back to
		// the welcome screen and finishes the game.
		host.tap(((android.widget.ListView) menu).getChildAt(1));
		assertEquals(InstructionsActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertFalse(game.isFinishing());
		host.tap(((android.widget.ListView) menu).getChildAt(0));
		assertEquals(WelcomeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void backAsksBeforeLeavingTheGame() {
		// Sound is set on before the dress-up opens, so the count from host.playersHeld covers its
		// playback.
		PreferenceHelper.setSound(RuntimeEnvironment.getApplication(), 1);
		NewGameGirl1Activity game = dressUp();
		// the resume plays on a new player and releases the one made before it
		assertEquals(1, host.playersHeld());
		// Back opens a confirmation dialog instead of leaving, and the negative button only closes
		// it.
		host.press(game, KeyEvent.KEYCODE_BACK);
		android.app.AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit the game？", shadowOf(quit).getMessage().toString());
		host.tap(quit.getButton(android.app.AlertDialog.BUTTON_NEGATIVE));
		assertFalse(quit.isShowing());
		assertFalse(game.isFinishing());
		host.press(game, KeyEvent.KEYCODE_BACK);
		quit = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button leads to the menu screen and finishes the game.
		host.tap(quit.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
		assertEquals(MenuActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void firstRoundShowsTheInstructionsUntilTappedThrough() {
		// Marking the first game makes the dress-up show a three-page instructions overlay. Each
		// tap moves it one page on; after the third tap it hides, and firstGame is stored as -1.
		PreferenceHelper.setFirstGame(RuntimeEnvironment.getApplication(), 1);
		NewGameGirl1Activity game = dressUp();
		View overlay = game.findViewById(R.id.iv_instructions1);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals(R.drawable.instructions1, background(overlay));
		host.tap(overlay);
		assertEquals(R.drawable.instructions2, background(overlay));
		host.tap(overlay);
		assertEquals(R.drawable.instructions3, background(overlay));
		host.tap(overlay);
		assertEquals(View.GONE, overlay.getVisibility());
		assertEquals(-1, PreferenceHelper.getFirstGame(game));

		// A second dress-up, with firstGame now -1, opens without the overlay.
		assertEquals(View.GONE, dressUp().findViewById(R.id.iv_instructions1).getVisibility());
	}
}
