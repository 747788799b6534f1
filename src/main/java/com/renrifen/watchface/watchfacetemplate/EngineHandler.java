/*
 * Drives the engine's frame loop. Each message 1000 invalidates the face and, while shouldTick
 * holds, queues the next message aligned to updateInterval.
 */
package com.renrifen.watchface.watchfacetemplate;

import android.os.Handler;
import android.os.Message;

class EngineHandler extends Handler {
	
	final WatchFaceEngine engine;
	
	EngineHandler(WatchFaceEngine engine) {
		super();
		
		this.engine = engine;
	}

	@Override
	public void handleMessage( Message message ) {
		switch ( message.what ) {
		
			case 1000:
				engine.invalidate( );
				if ( engine.shouldTick( ) ) {
					// For example, at a timestamp ending in 1234 ms with an interval of 50, the
					// remainder is 34, so the delay is 16 ms and the next tick lands at 1250.
					long timestamp = System.currentTimeMillis();
					// delay until the next multiple of the update interval
					long delayTime = engine.updateInterval - ( timestamp % engine.updateInterval );
					engine.timeHandler.sendEmptyMessageDelayed( 1000, delayTime );
					
				}
				break;
		}
	}
}
