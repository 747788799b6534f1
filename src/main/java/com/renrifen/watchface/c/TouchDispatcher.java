/*
 * Lazily built singleton that passes each touch phase, unchanged, to the root node of whichever
 * scene is running.
 */
package com.renrifen.watchface.c;

import android.view.MotionEvent;

import com.renrifen.watchface.e.Node;
import com.renrifen.watchface.e.SceneManager;

/**
 * Hands the system's touches to the nodes of the running scene.
 */
public class TouchDispatcher {

	private static TouchDispatcher instance;



	private TouchDispatcher( ) {
	}



	public static TouchDispatcher getInstance( ) {
		// Locking on the class means two threads asking at the same moment share one instance.
		synchronized ( TouchDispatcher.class ) {
			if ( instance == null )
				instance = new TouchDispatcher( );

			return instance;
		}
	}



	public void onTouchDown( MotionEvent event ) {
		dispatch( event );
	}



	public void onTouchUp( MotionEvent event ) {
		dispatch( event );
	}



	public void onTouchMove( MotionEvent event ) {
		dispatch( event );
	}



	private void dispatch( MotionEvent event ) {
		// The scene is looked up for each event, so touches follow setScene at once. With no scene
		// running, the touch is dropped, and onTouch's result is ignored.
		Node scene = SceneManager.getInstance( ).getScene( );

		if ( scene != null )
			scene.onTouch( event );
	}
}
