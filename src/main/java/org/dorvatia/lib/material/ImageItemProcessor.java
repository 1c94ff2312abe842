package org.dorvatia.lib.material;

import android.content.Context;

/**
 * Makes a background picture ready to be drawn: null when its bitmap is missing or recycled.
 */
public final class ImageItemProcessor {

    private ImageItemProcessor() {
    }

    public static BackgroundImage load(BackgroundImage image, Context context) {
        if (image == null || image.getBitmap() == null || image.getBitmap().isRecycled()) {
            return null;
        }
        return image;
    }
}
