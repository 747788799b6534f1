/*
 * Wraps a Bitmap together with a logical size. The bitmap comes either from an existing image or
 * from rendering a text string in white onto a new transparent bitmap. For text, a font name
 * ending in .ttf is loaded from the app assets and any other name is looked up as a family name.
 * The font size is scaled by the screen density. Text bitmaps are padded up to power-of-two
 * dimensions while the logical size stays as given, and draw() paints the whole bitmap at a point.
 */
package com.renrifen.watchface.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.renrifen.watchface.g.Point;
import com.renrifen.watchface.g.Size;

public class Texture {

	private Bitmap bitmap;
	/**
	 * Logical size, returned by getWidth and getHeight.
	 */
	private Size size;
	private Bitmap.Config config;
	
	/**
	 * Pixel size of the backing bitmap, which can be larger than size after power-of-two padding.
	 */
	private int width;
	private int height;
	
	private int flags = 0;
	
	
	
	public Texture( Bitmap bitmap ) {
		setBitmap( bitmap, Size.create( bitmap.getWidth( ), bitmap.getHeight( ) ) );
	}

	
	
	/**
	 * Renders the text once into a bitmap. The white fill lets TintedSprite's multiply filter turn
	 * it into any tint colour.
	 */
	public Texture( String text, Size size, Alignment alignment, String fontName, float fontSize ) {
		Typeface font;
		
		if ( fontName.toLowerCase( ).endsWith( ".ttf" ) ) {
			font = Typeface.createFromAsset( SceneManager.getInstance( ).getContext( ).getAssets( ), fontName );
		} else {
			font = Typeface.create( fontName, Typeface.NORMAL );
		}
		
		Paint paint = new Paint( );
		paint.setTypeface( font );
		paint.setColor( Color.WHITE );
		paint.setTextSize( SceneManager.getInstance( ).getDensity( ) * fontSize );
		paint.setAntiAlias( true );

		// Ascent and descent are rounded up to whole pixels, so textHeight is the full line box
		// that is later centred vertically.
		int top = (int)( Math.ceil( -paint.ascent( ) ) );
		int bottom = (int)( Math.ceil( paint.descent( ) ) );
		int textWidth = (int)( Math.ceil( paint.measureText( text ) ) );
		int textHeight = top + bottom;
		
		// bitmap dimensions are rounded up to the next power of two
		int width = (int)size.width;
		
		// A power of two passes the bit test and is kept as it is, so 256 stays 256. Otherwise n
		// doubles until it reaches at least width, so 300 becomes 512.
		if ( width == 1 || ( width - 1 & width ) == 0 )
		{
			width = (int)size.width;
		}
		else
		{
			int n;
			for ( n = 1; n < width; n *= 2);
			width = n;
		}

		int height = (int)size.height;
		
		if ( height == 1 || ( height - 1 & height ) == 0 )
		{
			height = (int)size.height;
		}
		else
		{
			int n;
			for (n = 1; n < height; n *= 2);
			height = n;
		}
		
		Bitmap image = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
		Canvas canvas = new Canvas( image );

		image.eraseColor( Color.TRANSPARENT );

		int px, py;
		// Offsets come from the logical size, not the padded bitmap, so the text sits inside the
		// top-left size region. For example, a width of 100 and text 60 wide gives px = 20.
		py = ( (int)size.height - textHeight ) / 2;
		px = ( (int)size.width - textWidth ) / 2;

		// LEFT pins the text to x = 0 and RIGHT pins it to the right edge of the logical width.
		// CENTER keeps the centred px. Vertical placement is centred in every case.
		switch ( alignment ) {
			case LEFT:
				px = 0;
				break;

			case CENTER:
				break;

			case RIGHT:
				px = (int)size.width - textWidth;
				break;
		}

		// drawText takes the baseline y, so top is added to move down from the top of the box to
		// the baseline.
		canvas.drawText( text, px, top + py, paint );
		setBitmap( image, size );
	}
	
	
	/**
	 * Sizes the texture exactly to the measured text and centres the text in that box.
	 */
	public Texture( String string, String fontName, float fontSize ) {
		this( string, measure( string, fontName, fontSize ), Alignment.CENTER, fontName, fontSize );
	}


	
	/**
	 * Measures the text width, and a height made of the font's top metric plus its descent, both
	 * rounded up. It uses the top metric rather than the ascent that drawing uses.
	 */
	private static Size measure( String text, String fontName, float fontSize ) {
		Typeface font;
		
		if ( fontName.toLowerCase( ).endsWith( ".ttf" ) ) {
			font = Typeface.createFromAsset( SceneManager.getInstance( ).getContext( ).getAssets( ), fontName );
		} else {
			font = Typeface.create( fontName, Typeface.NORMAL );
		}
		
		Paint paint = new Paint( );
		paint.setTypeface( font );
		paint.setTextSize( SceneManager.getInstance( ).getDensity( ) * fontSize );
		
		int top = (int)( Math.ceil( -paint.getFontMetrics( ).top ) );
		int bottom = (int)( Math.ceil( paint.descent( ) ) );
		
		return Size.create( (int)( Math.ceil( paint.measureText( text ) ) ), top + bottom );
	}
	
	
	/**
	 * Records the real pixel size of the bitmap separately from the logical size the caller gives.
	 */
	private void setBitmap( Bitmap bitmap, Size size ) {
		this.bitmap = bitmap;
			
		width = bitmap.getWidth( );
		height = bitmap.getHeight( );
	
		this.size = size;
		this.config = bitmap.getConfig( );
	}
	
	
	
	public float getWidth( ) {
		return size.width;
	}
	
	
	
	/**
	 * Draws the full bitmap, including any padding, with its top-left corner at point.
	 */
	public void draw( Canvas canvas, Point point, Paint paint ) {
		canvas.drawBitmap( bitmap, point.x, point.y, paint );
	}	
	
	
	
	public float getHeight( ) {
		return size.height;
	}
}
