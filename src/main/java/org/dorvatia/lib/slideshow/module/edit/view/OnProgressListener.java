/*
 * Single-method callback that receives a float progress value.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

public interface OnProgressListener {
	
	public void onProgress(float value);
	
}
