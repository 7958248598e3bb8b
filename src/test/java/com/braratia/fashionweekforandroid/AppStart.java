package com.braratia.fashionweekforandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the game as Android does, from the launcher activity, and starts each screen it asks for
 * until it waits for the user; prints each screen and saves the last as target/screen.png.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Host host = new Host();
		Activity activity = host.start(MainActivity.class, new Intent());
		System.out.println(activity.getClass().getSimpleName());
		// the splash's timer thread runs in real time
		Intent next = host.awaitNext(activity);
		while (next != null) {
			activity = host.start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
			System.out.println(activity.getClass().getSimpleName());
			next = shadowOf(activity).getNextStartedActivity();
		}
		host.settle(1000);
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			Host.frame(activity).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
