/*
 * Holds the image view of a reused text background cell.
 */
package org.dorvatia.lib.edit;

import android.widget.ImageView;

final class BackgroundHolder {
    public ImageView image;
}
