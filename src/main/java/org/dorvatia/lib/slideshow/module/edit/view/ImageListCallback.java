/*
 * Empty type that the list views' changeListener values are assigned to.
 */
package org.dorvatia.lib.slideshow.module.edit.view;

public interface ImageListCallback {
	
}
