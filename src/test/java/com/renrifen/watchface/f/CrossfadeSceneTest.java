package com.renrifen.watchface.f;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.renrifen.watchface.e.SceneManager;
import com.renrifen.watchface.e.Sprite;
import com.renrifen.watchface.g.Frame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrossfadeSceneTest {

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
		scenes.setWindow(Frame.create(0, 0, 400, 400));
		scenes.setFrame(Frame.create(0, 0, 400, 400));
		Counting crossfade = new Counting();
		crossfade.fromSprite = Sprite.create();
		crossfade.toSprite = Sprite.create();
		scenes.setScene(crossfade);
		crossfade.finish();
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
		scenes.draw(canvas);
		scenes.draw(canvas);
		scenes.draw(canvas);
		assertEquals(1, crossfade.switches);
	}
}
