/*
 * Turns a weather payload string into WeatherData by parsing it as a single JSON object.
 */
package com.renrifen.watchface.watchfacetemplate;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

class WeatherParser {

	/**
	 * Null when the payload isn't a JSON object, the empty string included.
	 */
	static WeatherData parse(Context context, String payload, boolean nightTime) {
		try {
			// A payload such as "cloudy" throws JSONException here and so gives null.
			return new WeatherData(new JSONObject(payload));
		} catch (JSONException e) {
			return null;
		}
	}
}
