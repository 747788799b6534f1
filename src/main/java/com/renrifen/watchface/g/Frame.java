/*
 * A mutable rectangle made of an origin Point and a Size. Each create() call returns a new Frame,
 * and toString prints it as ((x, y),(w, h)).
 */
package com.renrifen.watchface.g;

public class Frame {
    
	private static Frame EMPTY = new Frame( );
	private static Frame DEFAULT = new Frame( );
	
	public Point origin;
	public Size size;

	

	private Frame( ) {
		this( 0.0f, 0.0f, 0.0f, 0.0f );
	}
	
	
	
	private Frame( float x, float y, float width, float height ) {
		origin = Point.create( x, y );
		size = Size.create( width, height );
	}
	
			
			
	public static Frame create( float x, float y, float width, float height ) {
		return new Frame( x, y, width, height );
	}
	

	
	@Override
	public String toString( ) {
		return "((" + origin.x + ", " + origin.y + "),(" + size.width + ", " + size.height + "))";
	}
}
