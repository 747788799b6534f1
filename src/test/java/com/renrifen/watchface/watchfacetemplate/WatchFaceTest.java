/*
 * Robolectric tests of the watch face template, driven through its engine as a host would drive
 * it. Frames are read from a BitmapHolder, and phone messages are injected through the test
 * MessageApi. The tests cover the round and square layouts, the frame for a non-square display,
 * ticking in each mode, time-zone broadcasts, taps, teardown, and how weather and battery payloads
 * are parsed, saved and replayed.
 */
package com.renrifen.watchface.watchfacetemplate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.WindowInsets;

import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.renrifen.watchface.b.BatteryInfo;
import com.renrifen.watchface.e.Label;
import com.renrifen.watchface.e.Node;
import com.renrifen.watchface.e.SceneManager;
import com.renrifen.watchface.g.Color2;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WatchFaceTest {

	/**
	 * Expected ARGB colours of the backdrop, the square and round faces, and the minute hand, read
	 * at known pixels.
	 */
	static final int BACKDROP = 0xFF263238, SQUARE_FACE = 0xFFECEFF1, ROUND_FACE = 0xFFFFF3E0, MINUTE = 0xFFB71C1C;

	/** A face built on the template that records what its hooks are handed. */
	public static class RecordingFace extends WatchFace {
		/**
		 * Every object the hooks receive, in order, so tests can count the deliveries and compare
		 * the instances.
		 */
		final List<WeatherData> weathers = new ArrayList<>();
		final List<BatteryInfo> batteries = new ArrayList<>();

		@Override
		public void updateWeather(WeatherData data) {
			weathers.add(data);
		}

		@Override
		public void onBatteryChanged(BatteryInfo info) {
			batteries.add(info);
		}
	}

	RecordingFace face;
	WatchFaceEngine engine;
	BitmapHolder holder;

	@Before
	public void fresh() {
		// A fresh MessageApi per test keeps earlier messages out, so sent().get(0) is this test's
		// first message.
		Wearable.MessageApi = new MessageApi();
		SceneManager.getInstance().dispose();
	}

	/**
	 * Does not report a surface size. Tests needing one call onSurfaceChanged themselves.
	 */
	private void start(boolean round, int width, int height) {
		face = Robolectric.setupService(RecordingFace.class);
		engine = (WatchFaceEngine) face.onCreateEngine();
		holder = new BitmapHolder(width, height);
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onApplyWindowInsets(new WindowInsets.Builder().setRound(round).build());
		engine.onVisibilityChanged(true);
	}

	private static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static void deliver(String path, String payload) {
		// Delivers the payload's bytes on the given path, as the phone would.
		Wearable.MessageApi.deliver(path, payload.getBytes());
	}

	@Test
	public void roundFaceShowsBackdropFaceMinuteHandAndDate() {
		start(true, 400, 400);
		engine.onSurfaceChanged(holder, 0, 400, 400);
		idle(200);
		Calendar now = Calendar.getInstance();
		double minute = Math.toRadians(now.get(Calendar.MINUTE) * 6 + now.get(Calendar.SECOND) * 0.1);
		Bitmap frame = holder.bitmap;
		assertEquals(BACKDROP, frame.getPixel(30, 30));
		assertEquals(ROUND_FACE, frame.getPixel(200, 370));
		// Samples 130 px from the centre along the minute hand. x uses sin and y uses minus cos,
		// because 0 points up and the angle runs clockwise: at minute 15 this is (330, 200).
		assertEquals(MINUTE, frame.getPixel((int) Math.round(200 + 130 * Math.sin(minute)), (int) Math.round(200 - 130 * Math.cos(minute))));
		int ink = 0;
		// Row 290 is where the date label sits, so black pixels there show that the date was
		// drawn.
		for (int x = 150; x < 250; x++)
			if (frame.getPixel(x, 290) == 0xFF000000) ink++;
		assertTrue("date text", ink > 0);
	}

	@Test
	public void squareFaceUsesBg1() {
		start(false, 400, 400);
		engine.onSurfaceChanged(holder, 0, 400, 400);
		idle(200);
		assertEquals(SQUARE_FACE, holder.bitmap.getPixel(30, 30));
	}

	@Test
	@Config(qualifiers = "w320dp-h290dp-mdpi")
	public void display320x290GetsA320x320Frame() {
		start(true, 320, 290);
		idle(200);
		// 125 px below the centre of a 320x320 frame is on the face; in a 320x290 frame it isn't.
		assertEquals(ROUND_FACE, holder.bitmap.getPixel(160, 285));
	}

	@Test
	public void ticksWhileVisibleAndNotAmbientAndTimeTickRedraws() {
		start(true, 400, 400);
		idle(1000);
		// While visible and interactive, frames keep coming: more than five in one second.
		assertTrue(holder.frames > 5);
		engine.onAmbientModeChanged(true);
		// The first 200 ms let an already pending frame finish before counting starts.
		idle(200);
		int frames = holder.frames;
		idle(1000);
		assertEquals(frames, holder.frames);
		engine.onTimeTick();
		idle(200);
		// In ambient mode only onTimeTick draws, and exactly one frame per tick.
		assertEquals(frames + 1, holder.frames);
		engine.onAmbientModeChanged(false);
		idle(1000);
		assertTrue(holder.frames > frames + 5);
		engine.onVisibilityChanged(false);
		idle(200);
		frames = holder.frames;
		idle(1000);
		// A hidden face draws nothing, even in interactive mode.
		assertEquals(frames, holder.frames);
	}

	@Test
	public void timeZoneBroadcastReachesTheSceneOnlyWhileVisible() {
		start(true, 400, 400);
		Intent changed = new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra(Intent.EXTRA_TIMEZONE, "Asia/Kathmandu");
		RuntimeEnvironment.getApplication().sendBroadcast(changed);
		idle(100);
		assertEquals("Asia/Kathmandu", SceneManager.getInstance().getTime().getTimeZone().getID());
		engine.onVisibilityChanged(false);
		// The zone stays as it was, so the receiver listens only while the face is visible.
		RuntimeEnvironment.getApplication().sendBroadcast(changed.putExtra(Intent.EXTRA_TIMEZONE, "UTC"));
		idle(100);
		assertEquals("Asia/Kathmandu", SceneManager.getInstance().getTime().getTimeZone().getID());
	}

	@Test
	public void tapsReachEnabledNodesOfTheRunningScene() {
		start(true, 400, 400);
		List<Integer> actions = new ArrayList<>();
		Node button = new Node() {
			@Override
			public boolean onTouch(MotionEvent event) {
				actions.add(event.getAction());
				return true;
			}
		};
		SceneManager.getInstance().getScene().addChild(button);
		// The test expects tap types 0, 2 and 1 to arrive as down, move and up, in that order.
		engine.onTapCommand(0, 10, 20, 5);
		engine.onTapCommand(2, 11, 20, 6);
		engine.onTapCommand(1, 11, 20, 7);
		assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP), actions);
		// A disabled root refuses touches for its whole subtree, so the button gets nothing more.
		SceneManager.getInstance().getScene().setEnabled(false);
		engine.onTapCommand(0, 10, 20, 8);
		assertEquals(3, actions.size());
	}

	@Test
	public void destroyWhileVisibleDisposesTheSceneStopsTicksAndTheTimeZoneReceiver() {
		start(true, 400, 400);
		SceneManager running = SceneManager.getInstance();
		engine.onDestroy();
		// Destroying disposes the singleton, so getInstance now builds a new manager with no
		// scene.
		assertNotSame(running, SceneManager.getInstance());
		assertNull(SceneManager.getInstance().getScene());
		// No tick message may stay pending on the engine's handler after onDestroy.
		assertFalse(engine.timeHandler.hasMessages(1000));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra(Intent.EXTRA_TIMEZONE, "Asia/Kathmandu"));
		idle(100);
		// The old manager keeps its zone because the receiver is gone.
		assertNotEquals("Asia/Kathmandu", running.getTime().getTimeZone().getID());
	}

	@Test
	public void dateLabelShowsMonthDayAndWeekday() {
		// No engine runs here, so the context that fonts load through is set directly.
		SceneManager.service = RuntimeEnvironment.getApplication();
		Bitmap shown = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		DateScene.create().draw(new Canvas(shown));
		// The expected text is a two-digit month, a slash, a two-digit day, a space, the short
		// weekday and a dot, in US capitals.
		String text = new SimpleDateFormat("MM/dd EEE.", Locale.US).format(new Date()).toUpperCase(Locale.US);
		Bitmap expected = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		Label label = Label.create(text, "", 20);
		label.setPosition(200, 290);
		label.setTint(new Color2(0, 0, 0));
		label.draw(new Canvas(expected));
		// Pixel-exact: the scene must match a black 20-point label at (200,290) drawn alone.
		assertTrue(text, shown.sameAs(expected));
	}

	@Test
	public void startConnectsListensAndSendsStart() {
		start(true, 400, 400);
		assertNotNull(face.apiClient);
		MessageEvent sent = Wearable.MessageApi.sent().get(0);
		assertEquals("/START", sent.getPath());
		// The first message to the phone is /START with an empty body.
		assertEquals(0, sent.getData().length);
		deliver("/WEATHER_DATA", "{\"temp\":21}");
		assertEquals(1, face.weathers.size());
	}

	@Test
	public void weatherIsKeptSavedAndHandedOnWhileABadPayloadIsIgnored() throws Exception {
		start(true, 400, 400);
		deliver("/WEATHER_DATA", "{\"temp\":21}");
		// A payload that is not JSON is ignored, and so is any path other than /WEATHER_DATA.
		deliver("/WEATHER_DATA", "cloudy");
		deliver("/OTHER", "{\"temp\":5}");
		assertEquals(1, face.weathers.size());
		assertSame(face.weathers.get(0), face.weather);
		assertEquals(21, face.weather.values.getInt("temp"));
		// The raw payload text is saved under weather_data.
		assertEquals("{\"temp\":21}", PreferenceManager.getDefaultSharedPreferences(face).getString("weather_data", ""));
	}

	@Test
	public void batteryIsParsedHandedOnAndSaved() {
		start(true, 400, 400);
		String payload = "{\"volume\":80,\"voltage\":4100,\"temperature\":30,\"status\":2,\"plugged\":1}";
		deliver("/BATTERY_DATA", payload);
		BatteryInfo info = face.batteries.get(face.batteries.size() - 1);
		assertSame(info, face.battery);
		assertEquals(80, info.volume);
		assertEquals(4100, info.voltage);
		assertEquals(30, info.temperature);
		assertEquals(2, info.status);
		assertEquals(1, info.plugged);
		// The raw battery payload is saved under phone_battery_data.
		assertEquals(payload, PreferenceManager.getDefaultSharedPreferences(face).getString("phone_battery_data", ""));
	}

	@Test
	public void savedWeatherAndBatteryComeBackAndAreReplayedAfterEachRebuild() throws Exception {
		start(true, 400, 400);
		// A fresh start with nothing saved hands on no weather.
		assertTrue(face.weathers.isEmpty());
		deliver("/WEATHER_DATA", "{\"temp\":21}");
		deliver("/BATTERY_DATA", "{\"volume\":80,\"voltage\":4100,\"temperature\":30,\"status\":2,\"plugged\":1}");
		engine.onDestroy();
		// The next face gets a MessageApi of its own, like a fresh start.
		Wearable.MessageApi = new MessageApi();

		start(false, 400, 400);
		// The restarted face gets back the weather and battery that were saved before the destroy.
		assertEquals(21, face.weathers.get(0).values.getInt("temp"));
		assertEquals(80, face.batteries.get(0).volume);
		engine.onApplyWindowInsets(new WindowInsets.Builder().setRound(true).build());
		// Applying insets again rebuilds the face and replays the saved weather and battery a
		// second time.
		assertEquals(2, face.weathers.size());
		assertEquals(2, face.batteries.size());
	}
}
