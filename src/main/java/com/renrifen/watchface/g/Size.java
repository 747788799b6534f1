/*
 * A mutable width and height pair. zero() and create() each return a new object. sameAs compares
 * both fields with exact float equality, so 1.0 and 0.99999 count as different.
 */
package com.renrifen.watchface.g;

public class Size {
	public float width;
	public float height;

	
	
	private Size( ) {
		this( 0.0f, 0.0f );
	}
	
	
	
	private Size( float width, float height ) {
		this.width = width;
		this.height = height;
	}

	
	
	public static Size zero( ) {
		return new Size( 0.0f, 0.0f );
	}
	
	
	
	public static Size create( float width, float height ) {
		return new Size( width, height );
	}
	
	
	
	public static boolean sameAs( Size size1, Size size2 ) {
		return size1.width == size2.width && size1.height == size2.height;
	}
	

	
	@Override
	public String toString( ) {
		return "<" + width + ", " + height + ">";
	}	
}
