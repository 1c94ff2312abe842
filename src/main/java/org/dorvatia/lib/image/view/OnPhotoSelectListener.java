/*
 * Receives the media item tapped in the photo grid.
 */
package org.dorvatia.lib.image.view;

import org.dorvatia.lib.res.VepImageMediaItem;

public abstract interface OnPhotoSelectListener {
	public abstract void onPhotoSelected(VepImageMediaItem item);
}
