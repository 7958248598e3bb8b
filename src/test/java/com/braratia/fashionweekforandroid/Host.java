package com.braratia.fashionweekforandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's part in the tests: it starts the screens the game asks for, runs background work
 * and draws frames, and hands taps, drags and keys to the screens.
 */
class Host {
	final PausedExecutorService background = new PausedExecutorService();
	private final List<ActivityController<?>> controllers = new ArrayList<>();
	private final List<MediaPlayer> players = new ArrayList<>();

	Host() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	/** How many of the media players made so far are not yet released. */
	int playersHeld() {
		return (int) players.stream().filter(p -> shadowOf(p).getState() != ShadowMediaPlayer.State.END).count();
	}

	/** Starts the screen that the given one asked for last. */
	<T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError(expected.getSimpleName() + " was not started, got " + intent);
		}
		return start(expected, intent);
	}

	/** Starts a screen; the one before it stops, and is destroyed if it finished. */
	<T extends Activity> T start(Class<T> screen, Intent intent) {
		for (ActivityController<?> before : controllers) {
			if (!before.get().isDestroyed()) {
				before.pause().stop();
				if (before.get().isFinishing()) {
					before.destroy();
				}
			}
		}
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		controllers.add(controller);
		settle(200);
		return controller.get();
	}

	/** Waits, in real time, for the screen to ask for the next one, as the splash's timer does. */
	Intent awaitNext(Activity from) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			settle(0);
			next = shadowOf(from).getNextStartedActivity();
		}
		return next;
	}

	/**
	 * Lets ms pass as on the device: each 16 ms frame runs the background work and the main thread's
	 * due tasks, and every third frame is drawn.
	 */
	void settle(long ms) {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		for (long t = 0; t <= ms; t += 16) {
			do {
				for (int i = 0; i < 500 && !main.isIdle(); i++) {
					main.runOneTask();
				}
			} while (background.runAll() > 0);
			if (t % 48 == 0) {
				for (ActivityController<?> screen : controllers) {
					if (!screen.get().isFinishing()) {
						frame(screen.get());
					}
				}
			}
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
		}
	}

	/** Draws the screen as the device does for one frame, at the current time. */
	static Bitmap frame(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		if (decor.getWidth() == 0) {
			return null;
		}
		try {
			Field attachInfo = View.class.getDeclaredField("mAttachInfo");
			attachInfo.setAccessible(true);
			Object info = attachInfo.get(decor);
			Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
			drawingTime.setAccessible(true);
			drawingTime.setLong(info, SystemClock.uptimeMillis());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		return screen;
	}

	/** A finger down and up on the middle of the view. */
	void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		drag(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0, 0);
	}

	/** A finger down at (x, y) of the window, moved by (dx, dy) in steps, then up. */
	void drag(View root, float x, float y, float dx, float dy) {
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10 && (dx != 0 || dy != 0); i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(10));
			root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
					MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
		}
		ShadowSystemClock.advanceBy(Duration.ofMillis(10));
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		// lists click once the pressed state has shown
		settle(300);
	}

	/** A touch on the screen itself, where no view takes it. */
	void touch(Activity activity) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		settle(0);
	}

	void press(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		settle(0);
	}
}
