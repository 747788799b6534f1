/*
 * Keeps a lazily created singleton that maps asset paths to Textures. Each path is decoded from
 * the app assets once, and later get calls share the same Texture. The static loaders fromBitmap
 * and loadTexture bypass this cache.
 */
package com.renrifen.watchface.e;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class TextureManager {

	private static TextureManager instance;	

	private HashMap<String, Texture> textures;
	
	
	
	private TextureManager( ) {
		assert instance == null : "Attempted to allocate a second instance of a singleton.";
		
		synchronized ( TextureManager.class ) { 
			textures = new HashMap<>( 10 );
		}
	}
	
	
	
	public static Texture fromBitmap( Bitmap image ) 	{
		return new Texture( image );
	}
	
	
	
	/**
	 * Both creation and the read happen under the class lock, so concurrent first calls get a
	 * single instance.
	 */
	public static TextureManager getInstance( ) 	{
		synchronized ( TextureManager.class ) {
			if ( instance == null )
				instance = new TextureManager( );
			
			return instance;
		}
	}
	
	
	
	/**
	 * Returns null if the asset cannot be opened. Try-with-resources closes the stream on both the
	 * success path and the failure path.
	 */
	public static Texture loadTexture( String fileName ) 	{
		Texture result = null;
		
		try ( InputStream stream = SceneManager.getInstance( ).getContext( ).getAssets( ).open( fileName ) ) {
			result = fromBitmap( BitmapFactory.decodeStream( stream ) );
		} catch ( IOException e ) {
			e.printStackTrace( );
		}

		return result;
	}

	
	
	/**
	 * A failed load stores null, so the next get for that path tries to load it again.
	 */
	public Texture get( String file ) {
		assert file != null : "TextureMgr: path must not be null";
		
		Texture texture = textures.get( file );
		
		if ( texture == null ) {
			texture = loadTexture( file );
			textures.put( file, texture );
		}
		
		return texture;
	}
}
