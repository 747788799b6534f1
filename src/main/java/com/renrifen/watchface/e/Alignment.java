/*
 * Horizontal placement of text inside the box a Texture is given.
 */
package com.renrifen.watchface.e;

public enum Alignment {
	LEFT,
	CENTER,
	RIGHT
}
