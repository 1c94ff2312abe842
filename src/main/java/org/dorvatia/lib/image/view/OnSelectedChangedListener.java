/*
 * Signalled after an item is removed from the selected strip.
 */
package org.dorvatia.lib.image.view;

public abstract interface OnSelectedChangedListener {
	public abstract void onSelectionChanged();
}
