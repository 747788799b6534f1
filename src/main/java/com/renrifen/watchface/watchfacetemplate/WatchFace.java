/*
 * Builds a 400x400 scene from a background image, a face image chosen by screen shape, hour and
 * minute hands centred at (200, 200), and a date label. It registers for preference changes when
 * the scene is built. The weather, ambient, visibility and preference callbacks do nothing here,
 * and release disposes the SceneManager.
 */
package com.renrifen.watchface.watchfacetemplate;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renrifen.watchface.b.HourHand;
import com.renrifen.watchface.b.MinuteHand;
import com.renrifen.watchface.e.SceneManager;
import com.renrifen.watchface.e.Sprite;
import com.renrifen.watchface.e.TextureSprite;
import com.renrifen.watchface.g.Frame;

public class WatchFace extends BaseWatchFaceService implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	TextureSprite backgroundSprite;

	/**
	 * Set through setRound. The engine calls setRound before buildScene, so the value is in place
	 * when the face image is chosen.
	 */
	Boolean roundWatch = false;
	
	@Override
	public void updateWeather(WeatherData data) {
	}
	
	
    @Override
    public void buildScene() {
    	//register listener
		PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
		
		SceneManager scene = SceneManager.getInstance();
		//set window size to 400x400
		scene.setWindow(Frame.create(0, 0, 400, 400));

		// Children are attached in this order: background, face image, hour hand, minute hand,
		// then the date label.
		Sprite root = Sprite.create();
		
		//background
		TextureSprite bg = TextureSprite.load("bg.png");
		root.addChild(bg);
		bg.setPosition(200, 200);
		
		//watchface background
		//if watch is round, load bg2.png and load bg1.png if watch is square
		if(roundWatch) {
		backgroundSprite = TextureSprite.load("bg2.png");	
		}else{
		backgroundSprite = TextureSprite.load("bg1.png");				
		}
		root.addChild(backgroundSprite);
		backgroundSprite.setPosition(200, 200);
		
		//Hour hand load
		HourHand hourHand = HourHand.create("hour.png");
		hourHand.setPosition(200, 200);
		root.addChild(hourHand);
		
		//Minute hand load
		MinuteHand minuteHand = MinuteHand.create("minute.png");
		minuteHand.setPosition(200,200);
		root.addChild(minuteHand);
		
		//date label
		DateScene dateScene = DateScene.create();
		root.addChild(dateScene);
		
		// The root becomes the active scene only after all of its children are attached.
		scene.setScene(root);
    }

    @Override
    public void onAmbientChanged(boolean inAmbientMode) {
    	
    }
    
    @Override
    public void onVisibilityChanged(boolean visible) {
    	
    }
    
    @Override
    public void setRound(boolean round) {
    	roundWatch = round;
    }
    
    @Override
    public void release() {
    	SceneManager.getInstance().dispose();
    }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		//Here you can get your preferences changed values
	}
}
