/*
 * A node that draws a Texture at its local origin, multiplying each pixel's colour by an RGB tint
 * and applying a fixed alpha of 255. Setting a texture resizes the node to the texture's logical
 * size, and the anchor is the centre.
 */
package com.renrifen.watchface.e;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.opengl.GLES20;

import com.renrifen.watchface.g.BlendFunc;
import com.renrifen.watchface.g.Color2;
import com.renrifen.watchface.g.Point;

public class TintedSprite extends Node {
	private Texture texture;

	private int alpha = 255;
	private Color2 tint = new Color2( 255, 255, 255 );

	private BlendFunc blend;
	

	
	public TintedSprite( ) {
		setAnchor( 0.5f, 0.5f );
		blend = new BlendFunc( GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA );
	}
	
	
	
	public void setTexture( Texture texture ) {
		this.texture = texture;	
		// The texture must be non-null, because its size is read straight away.
		setSize( this.texture.getWidth( ), this.texture.getHeight( ) );
	}
	
	
	
	public void setTint( Color2 color ) {
		// Each channel is masked to its low 8 bits, so 256 becomes 0 and -1 becomes 255.
		tint.red = color.red & 0xFF;
		tint.green = color.green & 0xFF;
		tint.blue = color.blue & 0xFF;
	}
	
	
	
	@Override
	public void onDraw( Canvas canvas ) {
		if ( texture != null ) {
			Paint paint = new Paint( );
			paint.setColor( Color.rgb( tint.red, tint.green, tint.blue ) );
			paint.setAlpha( alpha );
			// MULTIPLY scales each pixel channel by tint/255. A white tint (255, 255, 255) leaves
			// the texture unchanged, and black turns it fully black.
			paint.setColorFilter( new PorterDuffColorFilter( Color.rgb( tint.red, tint.green, tint.blue ), PorterDuff.Mode.MULTIPLY ) );
			texture.draw( canvas, Point.zero( ), paint );
		}
	}
}
