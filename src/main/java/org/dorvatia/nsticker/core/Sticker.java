package org.dorvatia.nsticker.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * One piece of content on a sticker canvas: a bitmap drawn through {@link #matrix}, which the
 * canvas sets from the sticker's {@link StickerItem} before every draw. Each sticker gets its own
 * id on creation.
 */
public class Sticker {

    private static int lastId = 0;

    public int id;
    /** The transform from the sticker's own coordinates to the canvas, set before each draw. */
    public Matrix matrix = new Matrix();
    public int alpha = 255;
    /** The width of the canvas the sticker was made for. */
    protected final int maxBounds;
    protected boolean locked;
    private Bitmap bitmap;

    public Sticker(int maxBounds) {
        this.maxBounds = maxBounds;
        synchronized (Sticker.class) {
            this.id = ++lastId;
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public final boolean hasBitmap() {
        return bitmap != null && !bitmap.isRecycled();
    }

    public final void recycleBitmap() {
        if (hasBitmap()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    public final boolean isLocked() {
        return locked;
    }

    public int getWidth() {
        return bitmap != null ? bitmap.getWidth() : 0;
    }

    public int getHeight() {
        return bitmap != null ? bitmap.getHeight() : 0;
    }

    public void draw(Canvas canvas) {
        if (hasBitmap()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    /** Drops the bitmap reference; the bitmap belongs to whoever set it. */
    public void release() {
        bitmap = null;
    }

    /** The content scaled to exactly width x height, or null without a bitmap. */
    public Bitmap getScaledBitmap(int width, int height) {
        Bitmap source = getBitmap();
        if (source == null || source.isRecycled() || width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    public final Bitmap createThumbnail(int width, int height) {
        return getScaledBitmap(width, height);
    }
}
