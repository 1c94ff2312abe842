/*
 * Single-method contract for objects that accept a refresh call.
 */
package org.dorvatia.lib.image.view;

public abstract interface Refreshable {
	public abstract void refresh();
}
