/*
 * A mutable 2D point with float coordinates. zero() and create() each return a new instance, so
 * callers can change the result without affecting other holders.
 */
package com.renrifen.watchface.g;

public class Point {
	public float x;
	public float y;

	
	
	public Point( ) {
		this( 0.0f, 0.0f );
	}
	
	
	
	private Point( float x, float y ) {
		this.x = x;
		this.y = y;
	}

	
	
	public static Point zero( ) {
		return new Point( 0.0f, 0.0f );
	}
	
	
	
	public static Point create( float x, float y ) {
		return new Point( x, y );
	}
	

	
	@Override
	public String toString( ) {
		return "(" + x + ", " + y + ")";
	}
}
