/*
 * Robolectric tests of the scene engine: asset textures and their cache, text alignment, tint
 * masking, the nested transforms of draw, timed actions driven by the looper's clock, the clock
 * hands, and geometry helpers.
 */
package com.renrifen.watchface.e;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.renrifen.watchface.b.HourHand;
import com.renrifen.watchface.b.MinuteHand;
import com.renrifen.watchface.g.Angle;
import com.renrifen.watchface.g.Color2;
import com.renrifen.watchface.g.Point;
import com.renrifen.watchface.g.Size;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SceneEngineTest {

	@Before
	public void fresh() {
		// Resetting the singleton keeps the time zone and the running scene of one test from
		// leaking into the next.
		SceneManager.getInstance().dispose();
		SceneManager.service = RuntimeEnvironment.getApplication();
	}

	private static TextureSprite whiteSquare() {
		Bitmap white = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		white.eraseColor(Color.WHITE);
		return new TextureSprite(TextureManager.fromBitmap(white));
	}

	/** Columns of the first and last drawn pixels. */
	private static int[] inkColumns(Bitmap bitmap) {
		int first = -1, last = -1;
		for (int x = 0; x < bitmap.getWidth(); x++)
			for (int y = 0; y < bitmap.getHeight(); y++)
				if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
					if (first < 0) first = x;
					last = x;
				}
		return new int[] { first, last };
	}

	private static int[] textColumns(Alignment alignment) {
		Bitmap bitmap = Bitmap.createBitmap(128, 64, Bitmap.Config.ARGB_8888);
		new Texture("Hi", Size.create(100, 40), alignment, "", 20).draw(new Canvas(bitmap), Point.zero(), null);
		return inkColumns(bitmap);
	}

	@Test
	public void texturesLoadFromAssetsOnceAndMissingOnesAreNull() {
		TextureManager textures = TextureManager.getInstance();
		Texture backdrop = textures.get("bg.png");
		// The cache must hand back the very same object for a second load, and it gives null
		// rather than throwing for a missing asset.
		assertEquals(400, backdrop.getWidth(), 0);
		assertSame(backdrop, textures.get("bg.png"));
		assertNull(textures.get("missing.png"));
	}

	@Test
	public void textIsAlignedInItsSize() {
		int[] left = textColumns(Alignment.LEFT), center = textColumns(Alignment.CENTER), right = textColumns(Alignment.RIGHT);
		assertTrue(left[0] <= 2);
		assertTrue(right[1] >= 96 && right[1] < 100);
		// Centred text leaves equal margins inside the 100 px box, within 2 px: ink from column 40
		// to 59 gives 40 on the left and 99 - 59 = 40 on the right.
		assertEquals(center[0], 99 - center[1], 2);
	}

	@Test
	public void tintMultipliesTheTextureAndMasksComponents() {
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		TextureSprite sprite = whiteSquare();
		sprite.setPosition(2, 2);
		// Components are masked to 8 bits: 256 & 0xFF is 0 and -1 & 0xFF is 255, so white times
		// the tint (0, 255, 255) gives cyan.
		sprite.setTint(new Color2(256, -1, 255));
		sprite.draw(new Canvas(bitmap));
		assertEquals(Color.rgb(0, 255, 255), bitmap.getPixel(1, 1));
	}

	@Test
	public void childrenAreDrawnRelativeToTheTurnedScaledParentAndHiddenNodesNotAtAll() {
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Node parent = new Node();
		parent.setPosition(50, 50);
		parent.setRotation(90);
		parent.setScale(2);
		TextureSprite child = whiteSquare();
		child.setPosition(10, 0);
		parent.addChild(child);
		parent.draw(new Canvas(bitmap));
		// The child at (10,0), scaled by 2, is at (20,0). Turned 90 degrees clockwise with y
		// pointing down, that becomes (0,20), which lands at (50,70).
		assertEquals(Color.WHITE, bitmap.getPixel(50, 70));
		// This is where the child would land without the rotation.
		assertEquals(0, bitmap.getPixel(70, 50));

		bitmap.eraseColor(0);
		parent.setVisible(false);
		parent.draw(new Canvas(bitmap));
		assertEquals(0, bitmap.getPixel(50, 70));
	}

	/**
	 * Public static class and public tick, because scheduleAction finds the method through
	 * getMethod.
	 */
	public static class Ticking extends Node {
		int ticks;

		public void tick(float dt) {
			ticks++;
		}
	}

	@Test
	public void scheduledActionsRunEachIntervalThroughTheParentUntilCancelled() {
		Node parent = new Node();
		Ticking child = new Ticking();
		parent.addChild(child);
		child.scheduleAction("tick", 1.0f);
		parent.update();
		// At the first update, dt is about 0, which is below the 1 s interval.
		assertEquals(0, child.ticks);
		// Robolectric's paused looper moves SystemClock uptime forward by one second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		parent.update();
		parent.update();
		// The second update comes in the same instant, when last has just been reset, so dt is 0
		// and there is no second tick.
		assertEquals(1, child.ticks);
		child.cancelAction("tick");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		parent.update();
		assertEquals(1, child.ticks);
	}

	@Test
	public void handsFollowTheTimeInTheScenesZone() {
		HourHand hour = HourHand.create("hour.png");
		MinuteHand minute = MinuteHand.create("minute.png");
		SceneManager.getInstance().setTimeZone("Asia/Kolkata");
		hour.update();
		minute.update();
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Kolkata"));
		// A tolerance of 0.6 degrees covers a minute boundary passing between update and this
		// reading, since the hour hand moves 0.5 degrees a minute.
		assertEquals(now.get(Calendar.HOUR) * 30 + now.get(Calendar.MINUTE) * 0.5f, hour.getRotation(), 0.6f);
		assertEquals(now.get(Calendar.MINUTE) * 6 + now.get(Calendar.SECOND) * 0.1f, minute.getRotation(), 0.6f);
	}

	@Test
	public void geometryHelpers() {
		assertEquals(180.0f, Angle.toDegrees((float) Math.PI), 0.0001f);
		assertTrue(Size.sameAs(Size.create(3, 4), Size.create(3, 4)));
		// The sizes are compared width with width and height with height, so 3x4 and 4x3 differ.
		assertFalse(Size.sameAs(Size.create(3, 4), Size.create(4, 3)));
	}
}
