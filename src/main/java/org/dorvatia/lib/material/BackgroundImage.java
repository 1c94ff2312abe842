package org.dorvatia.lib.material;

import android.graphics.Bitmap;

import org.dorvatia.lib.frame.BackgroundFrame;

/**
 * A picture behind a text: the bitmap, its thumbnail, the insets of the area the text is written
 * in (in the picture's pixels) and the text color that reads well on it ("#RRGGBB").
 */
public final class BackgroundImage implements BackgroundFrame {

    private final Bitmap bitmap;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final String textColor;

    public BackgroundImage(Bitmap bitmap, int left, int top, int right, int bottom, String textColor) {
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.textColor = textColor;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** A new small copy on each call: the lists recycle the thumbnails they stop showing. */
    public Bitmap getThumbnail() {
        return Bitmap.createScaledBitmap(bitmap, 64, Math.max(1, 64 * bitmap.getHeight() / bitmap.getWidth()), true);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public String getTextColor() {
        return textColor;
    }
}
