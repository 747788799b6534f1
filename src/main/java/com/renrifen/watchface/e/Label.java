/*
 * Text sprite whose font stays fixed while a new texture is built each time the text really
 * changes.
 */
package com.renrifen.watchface.e;

/**
 * A sprite that shows text, rendered again whenever the text changes.
 */
public class Label extends TintedSprite {

	private String text;
	private final String fontName;
	private final float fontSize;



	protected Label( String text, String fontName, float fontSize ) {
		this.fontName = fontName;
		this.fontSize = fontSize;
		setText( text );
	}



	public static Label create( String text, String fontName, float fontSize ) {
		return new Label( text, fontName, fontSize );
	}



	public void setText( String text ) {
		// On the constructor's call this.text is still null, so a texture is always built. Equal
		// text builds nothing, and a null argument throws.
		if ( !text.equals( this.text ) ) {
			this.text = text;
			setTexture( new Texture( text, fontName, fontSize ) );
		}
	}
}
