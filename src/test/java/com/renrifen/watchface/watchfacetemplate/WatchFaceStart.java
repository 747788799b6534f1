/*
 * Runs the watch face as a host would, for one simulated second, and saves the result as a
 * picture.
 */
package com.renrifen.watchface.watchfacetemplate;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.WindowInsets;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the watch's part as host of the watch face, under Robolectric, and writes the
 * last frame to target/watchface.png. -Dwatchface.square=true shows it on a square watch.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceStart {

	@Test
	public void start() throws Exception {
		// Boolean.getBoolean reads a system property, and an absent property gives false, which
		// means a round watch.
		boolean round = !Boolean.getBoolean("watchface.square");
		WatchFace face = Robolectric.setupService(WatchFace.class);
		WatchFaceEngine engine = (WatchFaceEngine) face.onCreateEngine();
		System.out.println("Created WatchFace and its engine");

		BitmapHolder holder = new BitmapHolder(400, 400);
		// The order follows a host's: create, surface created, insets giving roundness, surface
		// size, then visible.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onApplyWindowInsets(new WindowInsets.Builder().setRound(round).build());
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 400, 400);
		engine.onVisibilityChanged(true);
		System.out.println("Surface 400x400, " + (round ? "round" : "square") + " watch, visible");

		// The paused main looper runs the posted frames and ticks while the clock advances one
		// second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("Ran the main looper for 1 s: " + holder.frames + " frames drawn");

		// The path is relative to the working directory, and a missing target folder throws
		// FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/watchface.png")) {
			holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote the last frame to target/watchface.png");
		engine.onDestroy();
	}
}
