/*
 * Forwards the new time zone ID from a time zone change broadcast to the engine's SceneManager.
 * engine.scene must already be set when a broadcast arrives.
 */
package com.renrifen.watchface.watchfacetemplate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimeZoneReceiver extends BroadcastReceiver {

	final WatchFaceEngine engine;
	
	TimeZoneReceiver(WatchFaceEngine engine) {
		super();
		
		this.engine = engine;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		engine.scene.setTimeZone(intent.getStringExtra(Intent.EXTRA_TIMEZONE));
	}
}
