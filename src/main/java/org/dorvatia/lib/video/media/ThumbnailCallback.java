/*
 * Receives a non-null thumbnail for an item on the loader's handler thread.
 */
package org.dorvatia.lib.video.media;

import android.graphics.Bitmap;

import org.dorvatia.lib.res.VepVideoMediaItem;

public interface ThumbnailCallback {

  public abstract void onThumbnailReady( VepVideoMediaItem item, Bitmap tn );
}
