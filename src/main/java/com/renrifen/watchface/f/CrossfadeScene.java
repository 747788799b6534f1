/*
 * Holds an outgoing sprite and an incoming sprite and draws both, with swapped choosing which one
 * ends up on top. finish() resets both sprites to the origin, unit scale and zero rotation,
 * enables the outgoing one and schedules setNewScene. setNewScene then removes the outgoing sprite
 * from SceneManager and enables the incoming one.
 */
package com.renrifen.watchface.f;

import android.graphics.Canvas;

import com.renrifen.watchface.e.SceneManager;
import com.renrifen.watchface.e.Sprite;

public class CrossfadeScene extends Sprite {

	protected Sprite fromSprite;
	protected Sprite toSprite;
	
	protected boolean swapped;

	
	

	@Override
	public void update( ) {
		super.update( );
		// Only fromSprite is updated here, besides this node itself.
		fromSprite.update( );
	}
	
	
	
	@Override
	public void onDraw( Canvas canvas ) {
		// Later draws paint over earlier ones, so when swapped is true fromSprite ends up on top.
		if ( swapped ) {
			toSprite.draw( canvas );
			fromSprite.draw( canvas );
		} else {
			fromSprite.draw( canvas );
			toSprite.draw( canvas );			
		}
	}

	
	
	@Override
	public void onEnter( ) {
		super.onEnter( );
		toSprite.onEnter( );
		fromSprite.onExit( );
	}
	
	
	
	public void finish( ) {
		fromSprite.setEnabled( true );
		fromSprite.setPosition( 0.0f, 0.0f );
		fromSprite.setScale( 1.0f );
		fromSprite.setRotation( 0.0f );
		toSprite.setEnabled( false );
		toSprite.setPosition( 0.0f, 0.0f );
		toSprite.setScale( 1.0f );
		toSprite.setRotation( 0.0f );
		scheduleAction( "setNewScene", 0.0f );		
	}
	
	
	
	@Override
	public void onExit( ) {
		super.onExit( );
	}
	

	
	public void hideOutShowIn( ) {
		fromSprite.setEnabled( false );
		toSprite.setEnabled( true );
	}

	
	
	public void setNewScene( float dt ) {
		// Cancels the named action before acting, so this scheduled step does not stay registered
		// after it runs.
		cancelAction("setNewScene" );
		SceneManager.getInstance( ).removeScene( fromSprite );
		toSprite.setEnabled( true );
	}
}
