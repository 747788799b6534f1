package com.renrifen.watchface.d;

import com.renrifen.watchface.e.Node;

/**
 * A part of the screen, such as the date; its children are laid out in the window.
 */
public class Scene extends Node {
}
