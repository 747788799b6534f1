/*
 * Converts radians to degrees. For example, π radians gives 180.
 */
package com.renrifen.watchface.g;

public class Angle {
	
	public static float toDegrees( float radians ) {
		return ( radians / (float)( Math.PI ) ) * 180.0f;
	}
}
