/*
 * A mutable RGB triple with no range checks. toString prints it as < r=.., g=.., b=.. >.
 */
package com.renrifen.watchface.g;

public class Color2 {
	public int red;
	public int green;
	public int blue;



	public Color2( int red, int green, int blue ) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
	
	

	@Override
	public String toString( ) {
		return "< r=" + red + ", g=" + green + ", b=" + blue + " >";
	}	
}
