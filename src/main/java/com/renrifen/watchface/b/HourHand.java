/*
 * Hand sprite whose rotation is taken from the scene manager's clock on every update, before the
 * base sprite update runs.
 */
package com.renrifen.watchface.b;

import com.renrifen.watchface.e.SceneManager;
import com.renrifen.watchface.e.Texture;
import com.renrifen.watchface.e.TextureManager;
import com.renrifen.watchface.e.TextureSprite;

import java.util.Calendar;

/**
 * Turns to the current hour in the scene's time zone: 30 degrees an hour and half a degree a
 * minute, clockwise from twelve o'clock.
 */
public class HourHand extends TextureSprite {

	protected HourHand( Texture texture ) {
		super( texture );
	}



	public static HourHand create( String fileName ) {
		return new HourHand( TextureManager.getInstance( ).get( fileName ) );
	}



	@Override
	public void update( ) {
		Calendar now = SceneManager.getInstance( ).getTime( );
		// HOUR runs from 0 to 11, so twelve o'clock gives 0. At 3:30 the rotation is 3*30 + 30*0.5
		// = 105 degrees.
		setRotation( now.get( Calendar.HOUR ) * 30.0f + now.get( Calendar.MINUTE ) * 0.5f );
		super.update( );
	}
}
