/*
 * A tinted sprite whose texture comes from TextureManager's cache, so sprites loaded from the same
 * path share one Texture.
 */
package com.renrifen.watchface.e;

import java.util.HashMap;

public class TextureSprite extends TintedSprite {
	
	private HashMap cache;

	protected TextureSprite( Texture texture ) {
		setTexture( texture );
		cache = null;
	}
	
	
	
	public static TextureSprite load( String fileName ) {
		return new TextureSprite( TextureManager.getInstance( ).get( fileName ) );
	}
}
