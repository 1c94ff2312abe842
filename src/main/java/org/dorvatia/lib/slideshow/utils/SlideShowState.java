/*
 * Holds a single static index that is shared across the process and starts at 0.
 */
package org.dorvatia.lib.slideshow.utils;

public final class SlideShowState {
	
	public static int sharedIndex = 0;

}
