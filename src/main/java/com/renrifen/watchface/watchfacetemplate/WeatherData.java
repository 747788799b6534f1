/*
 * Wraps the weather JSON object from the phone as parsed, with no fields of its own.
 */
package com.renrifen.watchface.watchfacetemplate;

import org.json.JSONObject;

/**
 * The weather as the phone sent it.
 */
public class WeatherData {
	
	public final JSONObject values;

	WeatherData(JSONObject values) {
		this.values = values;
	}
}
