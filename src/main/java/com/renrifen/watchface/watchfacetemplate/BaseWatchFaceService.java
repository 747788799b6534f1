/*
 * A base watch face service that creates a WatchFaceEngine and keeps the latest weather and phone
 * battery data. The phone sends this data as messages, and it is cached in the default
 * SharedPreferences. On create, the service restores both cached strings, parses them and sends
 * /START through a MessageClient. onMessageReceived parses new payloads, stores them and notifies
 * subclasses through updateWeather or onBatteryChanged. The engine reads round, weather, battery
 * and touchDispatcher, and calls the abstract hooks for building the scene, ambient mode,
 * visibility and release.
 */
package com.renrifen.watchface.watchfacetemplate;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.wearable.watchface.CanvasWatchFaceService;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;

import com.renrifen.watchface.b.BatteryInfo;
import com.renrifen.watchface.c.TouchDispatcher;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWatchFaceService extends CanvasWatchFaceService implements MessageApi.MessageListener {
	private MessageClient messageClient;
	private WatchFaceEngine engine;
	
	/**
	 * Assigned by ApiConnectionListener when the Google API client connects.
	 */
	GoogleApiClient apiClient;

	WeatherData weather;
	BatteryInfo battery;
	
	/**
	 * Written by the engine from the window insets, just before setRound and buildScene run.
	 */
	boolean round;
	
	/**
	 * Assigned by the engine in onSurfaceCreated and used for tap handling.
	 */
	TouchDispatcher touchDispatcher; 

	public abstract void setRound(boolean round);

	public abstract void release();
	
	public abstract void buildScene();
	
	public abstract void onAmbientChanged(boolean inAmbientMode);

	public abstract void onVisibilityChanged(boolean visible);
	
	public abstract void updateWeather(WeatherData data);
	
	/**
	 * Keeps the engine in a field as well as returning it.
	 */
	public WatchFaceEngine createEngine() {
		engine = new WatchFaceEngine(this);       
		return engine;
    }
	

	@Override
	public void onCreate() {
		super.onCreate();
		
		//create message client
		messageClient = new MessageClient(this, new ApiConnectionListener(this));
		
		//load weather data from shared preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String weatherString = prefs.getString("weather_data", "");
 
        Calendar now = Calendar.getInstance();
		int currentHour = now.get(Calendar.HOUR_OF_DAY);
		boolean nightTime = false;
		if (currentHour >= 18)
			nightTime = true;

        weather = WeatherParser.parse(this, weatherString, false);
        
        String batteryString = prefs.getString("phone_battery_data", "");
        // Missing or malformed battery JSON gives a default BatteryInfo, never null.
        battery = parseBattery(batteryString);
        
        // Sends /START with an empty payload once the cached state has been restored.
        messageClient.send("/START",  new byte[] {}, null);
	}

	

	@Override
	public Engine onCreateEngine() {
		return createEngine();
	}

	
	/**
	 * Does nothing by default. It is called with the cached data from onApplyWindowInsets and with
	 * each new battery message.
	 */
	public void onBatteryChanged(BatteryInfo info) {
		
	}
	
	
	/**
	 * Reads five integer keys. Bad JSON or any missing key throws JSONException, which is
	 * swallowed, and a default BatteryInfo is returned instead.
	 */
	private BatteryInfo parseBattery(String batteryString) {
		try {
			JSONObject data = new JSONObject(batteryString);
			BatteryInfo batteryObject = new BatteryInfo();
			batteryObject.volume = data.getInt("volume");
			batteryObject.voltage = data.getInt("voltage");
			batteryObject.temperature = data.getInt("temperature");
			batteryObject.status = data.getInt("status");
			batteryObject.plugged = data.getInt("plugged");
			batteryObject.status = data.getInt("status");
			return batteryObject;
		} catch (JSONException e) {
		}
		return new BatteryInfo();
	}
		
	
	@Override
	public void onMessageReceived(MessageEvent messageEvent) {
		String path = messageEvent.getPath();
		
		// Only these two paths are handled and any other message is ignored. Payload bytes are
		// decoded with the platform default charset.
		if (path.equals("/WEATHER_DATA")) {
			
			Calendar now = Calendar.getInstance();
			int currentHour = now.get(Calendar.HOUR_OF_DAY);
			boolean nightTime = false;
			if (currentHour >= 18)
				nightTime = true;
			
			WeatherData newWeatherData = WeatherParser.parse(this, new String(messageEvent.getData()), false);
			String weatherString = new String(messageEvent.getData());
			
			// A null parse result leaves both the previous weather and the stored preference
			// unchanged.
			if (newWeatherData != null) {
				weather = newWeatherData;
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			    SharedPreferences.Editor editor = prefs.edit();
			    editor.putString("weather_data", weatherString);
			    // commit writes synchronously, so the raw string is saved before updateWeather
			    // runs.
			    editor.commit();
				updateWeather(weather);
			}
		} else if (path.equals("/BATTERY_DATA")) {
			String batteryString = new String(messageEvent.getData());
			BatteryInfo newBatteryData = parseBattery(batteryString);
			
			// parseBattery never returns null, so this branch runs for every battery message. A
			// malformed payload is stored as its raw string and reported with default values.
			if (newBatteryData != null) {
				// onBatteryChanged runs before the field is replaced, so an override that reads
				// battery still sees the previous data.
				onBatteryChanged(newBatteryData);
				battery = newBatteryData;
				
				//update shared preferences
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			    SharedPreferences.Editor editor = prefs.edit();
			    editor.putString("phone_battery_data", batteryString);
			    editor.commit();
			}
		}
	}
}
