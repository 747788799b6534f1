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
 * Turns to the current minute in the scene's time zone: 6 degrees a minute and a tenth of a
 * degree a second, clockwise from twelve o'clock.
 */
public class MinuteHand extends TextureSprite {

	protected MinuteHand( Texture texture ) {
		super( texture );
	}



	public static MinuteHand create( String fileName ) {
		return new MinuteHand( TextureManager.getInstance( ).get( fileName ) );
	}



	@Override
	public void update( ) {
		Calendar now = SceneManager.getInstance( ).getTime( );
		// At 20 minutes 30 seconds the rotation is 20*6 + 30*0.1 = 123 degrees, so the seconds
		// move the hand smoothly between the minute marks.
		setRotation( now.get( Calendar.MINUTE ) * 6.0f + now.get( Calendar.SECOND ) * 0.1f );
		super.update( );
	}
}
