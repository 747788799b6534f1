/*
 * Base of the scene tree. Each node keeps its own transform, visibility, enabled flag, children
 * and named timed actions. SceneManager calls update() and then draw() on the root, and both walk
 * the tree depth first: update runs a node's due actions before its children, and draw paints the
 * node before its children, so children end up on top. Touches are asked from the last child to
 * the first. onEnter and onExit only pass down the tree.
 */
package com.renrifen.watchface.e;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.renrifen.watchface.g.Point;
import com.renrifen.watchface.g.Size;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A node of the scene: drawn turned and scaled about its position, with its anchor (a fraction of
 * its size) on that position; children are placed relative to the position.
 */
public class Node {

	private Point position = Point.zero( );
	private Point anchor = Point.zero( );
	private Size size = Size.zero( );
	private float scale = 1.0f;
	private float rotation;
	private boolean visible = true;
	private boolean enabled = true;

	Node parent;
	final ArrayList<Node> children = new ArrayList<>( );

	/**
	 * Keyed by method name, so scheduling a name again replaces its action. The insertion order is
	 * the order in which due actions run.
	 */
	private final LinkedHashMap<String, Action> actions = new LinkedHashMap<>( );


	private static class Action {
		Method method;
		float interval;
		long last;
	}



	public void setPosition( float x, float y ) {
		position = Point.create( x, y );
	}



	public void setAnchor( float x, float y ) {
		anchor = Point.create( x, y );
	}



	public void setSize( float width, float height ) {
		size = Size.create( width, height );
	}



	public void setScale( float scale ) {
		this.scale = scale;
	}



	/**
	 * Degrees, clockwise.
	 */
	public void setRotation( float rotation ) {
		this.rotation = rotation;
	}



	public float getRotation( ) {
		return rotation;
	}



	public void setVisible( boolean visible ) {
		this.visible = visible;
	}



	/**
	 * A node that isn't enabled takes no touches.
	 */
	public void setEnabled( boolean enabled ) {
		this.enabled = enabled;
	}



	public void addChild( Node child ) {
		child.parent = this;
		children.add( child );
	}



	public void draw( Canvas canvas ) {
		if ( !visible )
			return;

		canvas.save( );
		canvas.translate( position.x, position.y );
		canvas.rotate( rotation );
		canvas.scale( scale, scale );

		canvas.save( );
		// Only onDraw is shifted by the anchor; children are not. A 100x40 node with anchor (0.5,
		// 0.5) is shifted by (-50, -20), so its centre sits on its position.
		canvas.translate( -anchor.x * size.width, -anchor.y * size.height );
		onDraw( canvas );
		canvas.restore( );

		// Iterating a copy lets a child add or remove children during the walk without a
		// ConcurrentModificationException.
		for ( Node child : new ArrayList<>( children ) )
			child.draw( canvas );

		canvas.restore( );
	}



	public void onDraw( Canvas canvas ) {
	}



	/**
	 * Runs the node's due actions, then updates its children.
	 */
	public void update( ) {
		long now = SystemClock.uptimeMillis( );

		for ( String name : new ArrayList<>( actions.keySet( ) ) ) {
			Action action = actions.get( name );
			// With last at 1000 ms and now at 2500 ms, dt is 1.5 s. An interval of 1.0 runs once
			// and sets last to 2500, so missed intervals are never run twice.
			float dt = ( now - action.last ) / 1000.0f;

			if ( dt >= action.interval ) {
				action.last = now;
				try {
					// An exception thrown by the action comes back wrapped as
					// InvocationTargetException, which is a ReflectiveOperationException, so it
					// surfaces as IllegalStateException.
					action.method.invoke( this, dt );
				} catch ( ReflectiveOperationException e ) {
					throw new IllegalStateException( "Action " + name + " failed", e );
				}
			}
		}

		for ( Node child : new ArrayList<>( children ) )
			child.update( );
	}



	/**
	 * Calls this node's public method name(float dt) every interval seconds, or on every update
	 * when interval is 0, until cancelAction(name).
	 */
	public void scheduleAction( String name, float interval ) {
		Action action = new Action( );
		try {
			// getMethod finds only public methods, inherited ones included, so the action method
			// must be public in a public class.
			action.method = getClass( ).getMethod( name, float.class );
		} catch ( NoSuchMethodException e ) {
			throw new IllegalArgumentException( "No method " + name + "(float) on " + getClass( ), e );
		}
		action.method.setAccessible( true );
		action.interval = interval;
		// Starting from now means the first run waits a full interval. With an interval of 0, it
		// runs on the next update.
		action.last = SystemClock.uptimeMillis( );
		actions.put( name, action );
	}



	public void cancelAction( String name ) {
		actions.remove( name );
	}



	public void onEnter( ) {
		for ( Node child : children )
			child.onEnter( );
	}



	public void onExit( ) {
		for ( Node child : children )
			child.onExit( );
	}



	/**
	 * Hands a touch to the children, the topmost first; a node that takes it returns true.
	 */
	public boolean onTouch( MotionEvent event ) {
		// A hidden or disabled node refuses the touch for its whole subtree. The node itself never
		// takes a touch; only a child returning true does.
		if ( !visible || !enabled )
			return false;

		for ( int i = children.size( ) - 1; i >= 0; i-- ) {
			if ( children.get( i ).onTouch( event ) )
				return true;
		}

		return false;
	}
}
