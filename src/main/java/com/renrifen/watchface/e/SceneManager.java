/*
 * Process-wide holder of the running scene, its time zone, and the two rectangles that map the
 * scene onto the surface. Each draw clears to black; if a scene runs, it maps the window onto the
 * frame, then updates and draws the scene, so updates happen once per drawn frame. setScene and
 * removeScene call onEnter and onExit down the tree, and dispose drops the singleton so that the
 * next getInstance starts afresh.
 */
package com.renrifen.watchface.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import com.renrifen.watchface.g.Frame;
import com.renrifen.watchface.g.Size;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Draws the running scene: the logical window it is laid out in is scaled onto the frame, the
 * surface in pixels.
 */
public class SceneManager {

	private static SceneManager instance;

	/**
	 * The context that textures and fonts load through; set by the engine.
	 */
	public static Context service;

	private Frame frame = Frame.create( 0, 0, 0, 0 );
	private Frame window = Frame.create( 0, 0, 0, 0 );
	private Node scene;
	private TimeZone timeZone = TimeZone.getDefault( );



	private SceneManager( ) {
	}



	public static SceneManager getInstance( ) {
		synchronized ( SceneManager.class ) {
			if ( instance == null )
				instance = new SceneManager( );

			return instance;
		}
	}



	public Context getContext( ) {
		return service;
	}



	public float getDensity( ) {
		// Throws NullPointerException until service has been set.
		return service.getResources( ).getDisplayMetrics( ).density;
	}



	public void setFrame( Frame frame ) {
		this.frame = frame;
	}



	public void setWindow( Frame window ) {
		this.window = window;
	}



	public Size getScreenSize( ) {
		return window.size;
	}



	public Node getScene( ) {
		return scene;
	}



	/**
	 * Replaces the running scene; the new one is shown.
	 */
	public void setScene( Node node ) {
		if ( scene != null )
			scene.onExit( );

		scene = node;
		// The node is dereferenced here, so passing null throws, after the old scene has already
		// been told onExit.
		scene.setVisible( true );
		scene.onEnter( );
	}



	/**
	 * Takes the node out of the running scene.
	 */
	public void removeScene( Node node ) {
		// The root is only unset, while any other node is detached from its parent. Either way its
		// subtree gets onExit.
		if ( node == scene ) {
			scene = null;
		} else if ( node.parent != null ) {
			node.parent.children.remove( node );
			node.parent = null;
		}
		node.onExit( );
	}



	public void setTimeZone( String id ) {
		// TimeZone.getTimeZone gives GMT for an id it does not know.
		timeZone = TimeZone.getTimeZone( id );
	}



	/**
	 * The current time in the scene's time zone.
	 */
	public Calendar getTime( ) {
		return Calendar.getInstance( timeZone );
	}



	public void draw( Canvas canvas ) {
		canvas.drawColor( Color.BLACK );

		if ( scene == null )
			return;

		canvas.save( );
		canvas.translate( frame.origin.x, frame.origin.y );
		// A 200x200 window at (0,0) on a 400x400 frame scales by 2, so window point (50,10) lands
		// on pixel (100,20). The window origin is subtracted in window units.
		canvas.scale( frame.size.width / window.size.width, frame.size.height / window.size.height );
		canvas.translate( -window.origin.x, -window.origin.y );
		scene.update( );
		scene.draw( canvas );
		canvas.restore( );
	}



	public void dispose( ) {
		if ( scene != null )
			scene.onExit( );

		scene = null;
		synchronized ( SceneManager.class ) {
			instance = null;
		}
	}
}
