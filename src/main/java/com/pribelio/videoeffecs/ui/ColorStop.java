/*
 * Holds a stop's index, fixed at construction, and a mutable posX and posY position.
 */
package com.pribelio.videoeffecs.ui;

public final class ColorStop {
	int index;
	public float posX;
	public float posY;

	public ColorStop(int index) {
		this.index = index;
	}
}
