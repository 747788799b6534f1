/*
 * A plain pair of source and destination blend factor constants.
 */
package com.renrifen.watchface.g;

public class BlendFunc {
	public int srcFactor;
	public int dstFactor;
	
	
	public BlendFunc( int srcFactor, int dstFactor ) {
		this.srcFactor = srcFactor;
		this.dstFactor = dstFactor;
	}
}
