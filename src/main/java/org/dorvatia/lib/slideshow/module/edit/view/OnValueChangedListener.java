/*
 * Callback for a float value change, flagged with whether the user caused it.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

public interface OnValueChangedListener {
	
	public void onValueChanged(boolean fromUser, float value);
	
}
