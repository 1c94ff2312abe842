package org.dorvatia.nsticker;

import android.graphics.Bitmap;

/**
 * One exported sticker: its image file, and where it sat on the canvas (left, top, width and
 * height of its bounds, in canvas pixels).
 */
public class NStickerItem {
    public int id;
    private Bitmap bitmap;
    private String filePath;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public NStickerItem(Bitmap bitmap, int x, int y, int width, int height) {
        this.bitmap = bitmap;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final String getImagePath() {
        return filePath;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }
}
