/*
 * Base class with empty progress and finish hooks; both do nothing unless overridden.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

public class SimpleProgressListener {
	
	public void onProgress(float value) {};
	public void onFinish() {};
	
}
