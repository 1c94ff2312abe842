package org.dorvatia.nsticker.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import org.dorvatia.nsticker.NStickerItem;

/**
 * A sticker placed on a canvas: the sticker, its transform to canvas pixels, an extra x/y offset
 * and its visibility. The size is the sticker's own size until the canvas sets another.
 */
public class StickerItem {

    private final Sticker sticker;
    private final Matrix matrix = new Matrix();
    public boolean visible = true;
    public int x;
    public int y;
    int width;
    int height;

    /**
     * The three matrices are applied first to last: the first in the sticker's own coordinates,
     * the third on top of it, then the second, which usually places it on the canvas.
     */
    public StickerItem(Sticker sticker, Matrix first, Matrix second, Matrix third) {
        this.sticker = sticker;
        this.width = sticker.getWidth();
        this.height = sticker.getHeight();
        matrix.set(first);
        matrix.postConcat(third);
        matrix.postConcat(second);
    }

    public final Sticker getSticker() {
        return sticker;
    }

    /** The live transform; changes to it move the sticker. */
    public final Matrix getMatrix() {
        return matrix;
    }

    /** Applies a further transform on top of the current one. */
    public final void setMatrix(Matrix transform) {
        matrix.postConcat(transform);
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /** The transform with the x/y offset, from sticker coordinates to canvas pixels. */
    public final Matrix getCanvasMatrix() {
        Matrix canvasMatrix = new Matrix(matrix);
        canvasMatrix.postTranslate(x, y);
        return canvasMatrix;
    }

    /** Canvas coordinates of the corners: top-left, top-right, bottom-right, bottom-left. */
    public final float[] getCorners() {
        float[] corners = {0, 0, width, 0, width, height, 0, height};
        getCanvasMatrix().mapPoints(corners);
        return corners;
    }

    public final boolean contains(float px, float py) {
        Matrix inverse = new Matrix();
        if (!getCanvasMatrix().invert(inverse)) {
            return false;
        }
        float[] point = {px, py};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= width && point[1] >= 0 && point[1] <= height;
    }

    public final void draw(Canvas canvas) {
        sticker.matrix.set(getCanvasMatrix());
        sticker.draw(canvas);
    }

    /**
     * The sticker drawn as it shows on the canvas, cropped to its bounds, with those bounds. Null
     * when the sticker has no size.
     */
    public final NStickerItem createResource(int ratio, int size) {
        RectF bounds = new RectF(0, 0, width, height);
        getCanvasMatrix().mapRect(bounds);
        int left = Math.round(bounds.left);
        int top = Math.round(bounds.top);
        int w = Math.round(bounds.width());
        int h = Math.round(bounds.height());
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-left, -top);
        draw(canvas);
        return new NStickerItem(bitmap, left, top, w, h);
    }
}
