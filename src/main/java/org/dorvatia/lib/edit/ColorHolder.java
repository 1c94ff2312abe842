/*
 * Holds the ImageView of a color swatch cell so ColorAdapter can reuse it.
 */
package org.dorvatia.lib.edit;

import android.widget.ImageView;

final class ColorHolder {
    public ImageView image;
}
