/*
 * Holds the thumbnail ImageView of an image background cell for reuse.
 */
package org.dorvatia.lib.edit;

import android.widget.ImageView;

final class ImageHolder {
    public ImageView image;
}
