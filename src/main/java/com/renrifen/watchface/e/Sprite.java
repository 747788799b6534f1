/*
 * Creates a node that starts hidden, is anchored at its centre and is sized to the full screen
 * size reported by SceneManager.
 */
package com.renrifen.watchface.e;

import com.renrifen.watchface.g.Size;

public class Sprite extends Node {

	protected Sprite( ) {
		Size size = SceneManager.getInstance( ).getScreenSize( );
		
		setVisible( false );
		setAnchor( 0.5f, 0.5f );
		setSize( size.width, size.height );	
	}
	
	
	
	public static Sprite create( ) 	{
		return new Sprite( );
	}
}
