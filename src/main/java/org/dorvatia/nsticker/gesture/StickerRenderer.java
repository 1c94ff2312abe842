/*
 * Paints the background layer of a StickerView onto a canvas. It draws the solid color when no
 * bitmap is set, the bitmap tiled over the area when tiling is on, and otherwise the bitmap's
 * top-left width-by-height region copied one to one. Nothing is painted until both width and
 * height are positive.
 */
package org.dorvatia.nsticker.gesture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

/**
 * 表情视图的背景渲染器。
 *
 */
public final class StickerRenderer {

    private int width;
    private int height;

    private int maxWidth;
    private int maxHeight;

    private boolean tiled;
    private Paint paint;

    /**
     * Used only while bitmap is null; the default 0 paints transparent.
     */
    public int color;
    public Bitmap bitmap;

    public StickerRenderer() {
        this.maxWidth = 640;
        this.maxHeight = 640;
        this.tiled = false;
        this.bitmap = null;
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
    }

    /**
     * Draws this renderer on a given canvas.
     *
     * @param canvas canvas
     */
    public final void draw(final Canvas canvas) {
        if (width > 0 && height > 0) {
            // Keeps the width-to-height ratio at maxWidth: width 320, height 480 and maxWidth 640
            // give 960.
            maxHeight = (int) (((float) height / (float) width) * maxWidth);
            if (bitmap == null) {
                final Rect source = new Rect(0, 0, width, height);
                canvas.drawColor(color);
            } else if (tiled) {
                // A new drawable is made each frame; REPEAT on both axes fills the bounds with
                // copies.
                BitmapDrawable bmp = new BitmapDrawable(bitmap);
                bmp.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                bmp.setDither(true);
                bmp.setBounds(new Rect(0, 0, width, height));
                bmp.draw(canvas);
            } else {
                final Rect source = new Rect(0, 0, width, height);
                final Rect destination = new Rect(0, 0, width, height);
                canvas.drawBitmap(bitmap, source, destination, paint);
            }
        }
    }

    public final void setWidth(int width) {
        // maxWidth only ever grows; setHeight does the same for maxHeight.
        this.width = width;
        if (this.width > maxWidth)
            maxWidth = this.width;
    }

    public final void setHeight(int height) {
        this.height = height;
        if (this.height > maxHeight)
            maxHeight = this.height;
    }

    public final void disableTiling() {
        this.tiled = false;
    }
}
