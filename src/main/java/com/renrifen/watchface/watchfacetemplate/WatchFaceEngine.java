/*
 * onSurfaceCreated fetches the SceneManager, sets its frame from the display metrics and gives the
 * service a touch dispatcher. onApplyWindowInsets then reports the screen shape, builds the scene
 * and replays the cached weather and battery data. Every draw renders the scene and calls
 * scheduleTick, which clears pending tick messages and, while the face is visible and not ambient,
 * queues a new one for EngineHandler. The time zone receiver is registered only while the face is
 * visible.
 */
package com.renrifen.watchface.watchfacetemplate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowInsets;
import android.view.WindowManager;

import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;

import com.renrifen.watchface.c.TouchDispatcher;
import com.renrifen.watchface.e.SceneManager;
import com.renrifen.watchface.g.Frame;

//this class is responsible for communication between scene manager(graphics engine) and the service/system(android)
//it also takes care of system ticking, touchevent receiving etc...
class WatchFaceEngine extends CanvasWatchFaceService.Engine {

	/**
	 * Tick spacing in milliseconds. EngineHandler aligns its delayed messages to multiples of this
	 * value.
	 */
	int updateInterval = 50;
	SceneManager scene;

	/**
	 * Guards against registering twice and against unregistering a receiver that is not
	 * registered, which would throw IllegalArgumentException.
	 */
	private boolean receiverRegistered = false;

	final BaseWatchFaceService service;
	/**
	 * Built with Handler's no-argument constructor, so it uses the looper of the thread that
	 * constructs the engine.
	 */
	final Handler timeHandler = new EngineHandler(this);
	final BroadcastReceiver timeZoneReceiver = new TimeZoneReceiver(this);

	WatchFaceEngine(BaseWatchFaceService service) {
		// Engine is an inner class of CanvasWatchFaceService, so the service must be given as its
		// enclosing instance.
		service.super();

		this.service = service;
	}


	private void registerTimeZoneReceiver() {
		if (!receiverRegistered) {
			receiverRegistered = true;
			IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
			service.registerReceiver(timeZoneReceiver, filter);
		}
	}


	private void unregisterTimeZoneReceiver() {
		if (receiverRegistered) {
			receiverRegistered = false;
			service.unregisterReceiver(timeZoneReceiver);
		}
	}



	private void scheduleTick( ) {
		// Pending messages are cleared first so only one tick chain runs. When ticking is allowed,
		// a new tick is sent at once.
		timeHandler.removeMessages( 1000 );
		
		if ( shouldTick( ) ) { 
			timeHandler.sendEmptyMessage( 1000 );
		}
	}
	
	
	final boolean shouldTick( ) {
		// Ticks only while the face is visible and not in ambient mode.
		return isVisible( ) && !isInAmbientMode( );
	}
	
	

	@Override
	public void onTapCommand(int type, int x, int y, long eventTime) {
		System.out.println("type="+type+",x="+x+",y="+y);
		
		super.onTapCommand(type, x, y, eventTime);
		
		// Raw tap types 0, 1 and 2 become down, up and move MotionEvents at the tap point, and
		// other types are ignored. touchDispatcher must already be set in onSurfaceCreated.
		switch (type) {
		case 0:
			service.touchDispatcher.onTouchDown(MotionEvent.obtain(0, eventTime, MotionEvent.ACTION_DOWN, x, y, 0));
			break;
		case 1:
			service.touchDispatcher.onTouchUp(MotionEvent.obtain(0, eventTime, MotionEvent.ACTION_UP, x, y, 0));
			break;
		case 2:
			service.touchDispatcher.onTouchMove(MotionEvent.obtain(0, eventTime, MotionEvent.ACTION_MOVE, x, y, 0));
			break;
		}
	}
	

	
	@Override
	public void onDraw( Canvas canvas, Rect bounds ) {
		super.onDraw( canvas, bounds );
		// scene must be set in onSurfaceCreated before the first draw.
		scene.draw( canvas );

		// Rescheduling after each draw keeps the tick chain going until shouldTick turns false.
		scheduleTick( );
	}
	
	
	@Override
	public void onAmbientModeChanged( boolean ambientMode ) {
		Log.d("BaseWatchFace", "onAmbientModeChanged");
		super.onAmbientModeChanged( ambientMode );
		
		service.onAmbientChanged( ambientMode );
		
		// Leaving ambient mode restarts ticking. Entering it only removes the pending tick.
		scheduleTick( );
	}
	
	
	
	@Override
	public void onTimeTick( ) {
		Log.d("BaseWatchFace", "onTimeTick");
		super.onTimeTick( );
		// Ticks stop in ambient mode, so this invalidate is what refreshes the face there.
		invalidate();
	}
	
	
	@Override
	public void onApplyWindowInsets(WindowInsets insets) {
		super.onApplyWindowInsets(insets);

		
		// The shape must be stored and passed on before buildScene, because WatchFace chooses its
		// face image from it.
		service.round = insets.isRound();
		service.setRound(service.round);
		service.buildScene();
		
		// Data cached in the service's onCreate is replayed, so the freshly built scene shows it
		// straight away.
		if (service.weather != null) {
			service.updateWeather(service.weather);
		}
		
		if (service.battery != null) {
			service.onBatteryChanged(service.battery);
		}
	}
	
	
	@Override
	public void onCreate( SurfaceHolder holder ) {
		super.onCreate( holder );
		
		// Enabling tap events makes the system call onTapCommand, and the system time overlay is
		// turned off.
		setWatchFaceStyle( new WatchFaceStyle.Builder( service )
			.setAcceptsTapEvents( true )
			.setCardPeekMode( 1 )
			.setBackgroundVisibility( 0 )
			.setShowSystemUiTime( false )
		.build( ) );

	}
	
	
	@Override
	public void onDestroy( ) {
		// Stops the receiver and pending ticks before the service releases the scene, so no tick
		// or time zone callback reaches a disposed SceneManager.
		unregisterTimeZoneReceiver( );
		timeHandler.removeMessages( 1000 );
		service.release( );
		super.onDestroy( );
	}
	
	
	@Override
	public void onSurfaceChanged( SurfaceHolder holder, int format, int width, int height ) {
		super.onSurfaceChanged( holder, format, width, height );
		
		// Replaces the frame taken from the display metrics with the actual surface size.
		scene.setFrame( Frame.create( 0, 0, width, height ) );
	}

	
	@Override
	public void onSurfaceCreated( SurfaceHolder holder ) {
		Log.d("BaseWatchFace", "onSurfaceCreated");
		super.onSurfaceCreated( holder );
		
		//get scene manager instance
		scene = SceneManager.getInstance( );
		
		WindowManager windowManager = ( WindowManager )service.getSystemService( Context.WINDOW_SERVICE );
		DisplayMetrics displayMetrics = new DisplayMetrics( );
		windowManager.getDefaultDisplay( ).getMetrics( displayMetrics );

		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		
		// A 320x290 display is treated as 320x320, which makes the scene frame square.
		if ( width == 320 && height == 290 ) {
			height = 320;
		}

		scene.setFrame( Frame.create( 0, 0, width, height ) );
		// Stores the service in SceneManager's static field.
		SceneManager.service = service;
        
		service.touchDispatcher = TouchDispatcher.getInstance( ); 
	}
	
	
	@Override
	public void onVisibilityChanged( boolean visible ) {
		Log.d("BaseWatchFace", "onVisibilityChanged");
		super.onVisibilityChanged( visible );
		
		// Time zone changes are received only while the face is visible. The receiver is
		// registered again each time the face becomes visible.
		if ( visible ) {
			registerTimeZoneReceiver( );
		}else{
			unregisterTimeZoneReceiver( );
		}

		service.onVisibilityChanged( visible );
		
		// Visibility also gates ticking through shouldTick.
		scheduleTick( );
	}
}
