package org.dorvatia.lib.frame;

import android.graphics.Bitmap;

/**
 * A picture a text is framed with; the text block keeps it to redraw its background.
 */
public interface BackgroundFrame {
    Bitmap getBitmap();
}
