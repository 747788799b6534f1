/*
 * Tests of CrossfadeScene: once finished, drawing must switch to the new scene exactly once, and
 * after hideOutShowIn only the incoming sprite may pass taps on.
 */
package com.renrifen.watchface.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.renrifen.watchface.e.Node;
import com.renrifen.watchface.e.SceneManager;
import com.renrifen.watchface.e.Sprite;
import com.renrifen.watchface.g.Frame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrossfadeSceneTest {

	/**
	 * setNewScene has the public (float) shape that Node.scheduleAction can call. The counter
	 * records each call before the real switch.
	 */
	public static class Counting extends CrossfadeScene {
		int switches;

		@Override
		public void setNewScene(float dt) {
			switches++;
			super.setNewScene(dt);
		}
	}

	@Test
	public void finishSwitchesToTheNewSceneOnce() {
		SceneManager scenes = SceneManager.getInstance();
		// Equal window and frame make the scene's scale 1.
		scenes.setWindow(Frame.create(0, 0, 400, 400));
		scenes.setFrame(Frame.create(0, 0, 400, 400));
		Counting crossfade = new Counting();
		crossfade.fromSprite = Sprite.create();
		crossfade.toSprite = Sprite.create();
		scenes.setScene(crossfade);
		crossfade.finish();
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
		// Each draw runs scene.update, so any scheduled switch gets three chances to repeat
		// itself.
		scenes.draw(canvas);
		scenes.draw(canvas);
		scenes.draw(canvas);
		assertEquals(1, crossfade.switches);
	}

	@Test
	public void hideOutShowInHandsTapsToTheIncomingSpriteOnly() {
		CrossfadeScene crossfade = new CrossfadeScene();
		crossfade.fromSprite = Sprite.create();
		crossfade.toSprite = Sprite.create();
		// Both sprites are made visible with a child that always takes touches, so each result
		// shows only whether the sprite itself lets taps through.
		for (Sprite sprite : new Sprite[] { crossfade.fromSprite, crossfade.toSprite }) {
			sprite.setVisible(true);
			sprite.addChild(new Node() {
				@Override
				public boolean onTouch(MotionEvent event) {
					return true;
				}
			});
		}
		crossfade.hideOutShowIn();
		// The arguments are the down time, event time, action, x, y and meta state.
		MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
		assertFalse(crossfade.fromSprite.onTouch(tap));
		assertTrue(crossfade.toSprite.onTouch(tap));
	}
}
