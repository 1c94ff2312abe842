/*
 * Composes a picture-frame bitmap from eight asset images held by a VepBorderRes. createBorderRes
 * fills such a record with asset paths. composeBorder loads each piece through the record's
 * getters and scales every piece by one shared factor, derived from baseSize and the record's
 * margins. It draws the four corners flush in their corners, then fits a tiled strip of each edge
 * piece into the gap between that edge's two corners. The tiling helpers round each strip to a
 * whole number of tiles before it is fitted to the gap. Each loaded or tiled bitmap is recycled
 * right after drawing, so decoded pieces do not pile up beside the output.
 */
package org.dorvatia.lib.slideshow.module.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.dorvatia.lib.res.ResourceType;

public final class VepBorderBitmaps {

    /**
     * Reference length that the margins are subtracted from when deriving the scale; it is static
     * and not final, so changing it affects every later composeBorder call.
     */
    static int baseSize = 2048;

    /**
     * @see #composeBorder(android.content.Context, int, int, VepBorderRes)
     * @see org.dorvatia.lib.res.ResourceType#ASSERT
     */
    public static VepBorderRes createBorderRes(String label,
                                               String folderName,
                                               String left,
                                               String right,
                                               String top,
                                               String bottom,
                                               String topLeft,
                                               String bottomLeft,
                                               String topRight,
                                               String bottomRight) {

        // Margins, scale, border type and layer order keep their defaults, so composeBorder sees
        // zero margins and divides the whole baseSize by the target size.
        VepBorderRes borderRes = new VepBorderRes();

        borderRes.setLabel(label);
        borderRes.setResourceType(ResourceType.ASSERT);
        borderRes.setFilePath(folderName);

        // Each path is later handed as it stands to the asset manager by the matching VepBorderRes
        // getter; those getters do not combine it with folderName.
        borderRes.setLeft(left);
        borderRes.setRight(right);
        borderRes.setTop(top);
        borderRes.setBottom(bottom);

        borderRes.setTopLeft(topLeft);
        borderRes.setBottomLeft(bottomLeft);
        borderRes.setTopRight(topRight);
        borderRes.setBottomRight(bottomRight);

        return borderRes;

    }

    /**
     * Draws the border pieces onto a new bitmap of the given size; returns null if
     * that bitmap cannot be allocated.
     */
    public static Bitmap composeBorder(Context context, int width, int height, VepBorderRes borderRes) {

        Bitmap helperBitmap, backgroundBitmap;
        Canvas czCanvas;
        float scale, scaleX, scaleY;
        int borderWidth, borderHeight, span;
        Paint drawPaint;

        try {
            // Only a failure to allocate the output returns null: an OutOfMemoryError here aborts,
            // while one during drawing below still returns the partly drawn bitmap.
            backgroundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            czCanvas = new Canvas(backgroundBitmap);
            scaleX = (float) (baseSize - borderRes.getLeftMargin() - borderRes.getRightMargin()) / width;
            scaleY = (float) (baseSize - borderRes.getTopMargin() - borderRes.getBottomMargin()) / height;
            // Inverting the smaller ratio gives the larger of width/(baseSize-left-right) and
            // height/(baseSize-top-bottom). For example, zero margins and a 1024x512 target give
            // scaleX 2 and scaleY 4, so scale is 0.5 and every piece is drawn at half its asset
            // size.
            scale = 1 / (scaleX < scaleY ? scaleX : scaleY);
            drawPaint = new Paint();
            drawPaint.setAntiAlias(true);
        } catch (OutOfMemoryError outofmemory) {
            return null;
        }

        try {
            // 左上
            helperBitmap = borderRes.getTopLeftBitmap(context);
            // Corner sizes are kept because the edge spans below are measured between them.
            int topLeftWidth = scaleDimension(helperBitmap.getWidth(), scale);
            int topLeftHeight = scaleDimension(helperBitmap.getHeight(), scale);
            czCanvas.drawBitmap(helperBitmap, null, new Rect(0, 0, topLeftWidth, topLeftHeight), drawPaint);
            // The pixels are already copied into backgroundBitmap, so the source can be freed
            // before the next piece is decoded.
            helperBitmap.recycle();

            // 左下
            helperBitmap = borderRes.getBottomLeftBitmap(context);
            int bottomLeftWidth = scaleDimension(helperBitmap.getWidth(), scale);
            int bottomLeftHeight = scaleDimension(helperBitmap.getHeight(), scale);
            // The bottom-left corner covers x from 0 to bottomLeftWidth and y from height -
            // bottomLeftHeight to height.
            czCanvas.drawBitmap(helperBitmap, null, new Rect(0, height - bottomLeftHeight,
                    0 + bottomLeftWidth, height - bottomLeftHeight + bottomLeftHeight), null);
            helperBitmap.recycle();

            // 右上
            helperBitmap = borderRes.getTopRightBitmap(context);
            int topRightWidth = scaleDimension(helperBitmap.getWidth(), scale);
            int topRightHeight = scaleDimension(helperBitmap.getHeight(), scale);
            // The right side of this rectangle works out to width, so the corner sits flush at the
            // top-right.
            czCanvas.drawBitmap(helperBitmap, null, new Rect(width - topRightWidth, 0,
                    width - topRightWidth + topRightWidth, 0 + topRightHeight), null);
            helperBitmap.recycle();

            // 右下
            helperBitmap = borderRes.getBottomRightBitmap(context);
            int bottomRightWidth = scaleDimension(helperBitmap.getWidth(), scale);
            int bottomRightHeight = scaleDimension(helperBitmap.getHeight(), scale);
            // The rectangle reduces to one ending exactly at (width, height).
            czCanvas.drawBitmap(helperBitmap, null, new Rect(width - bottomRightWidth, height - bottomRightHeight,
                    width - bottomRightWidth + bottomRightWidth, height - bottomRightHeight + bottomRightHeight), null);
            helperBitmap.recycle();

            // 左
            helperBitmap = borderRes.getLeftBitmap(context);
            borderWidth = scaleDimension(helperBitmap.getWidth(), scale);
            borderHeight = scaleDimension(helperBitmap.getHeight(), scale);
            // The left edge fills only the gap between the two left corners. For example, height
            // 512 with 40-pixel corners gives span 432; an overlap or exact fit (span 0 or less)
            // skips the edge entirely.
            span = height - topLeftHeight - bottomLeftHeight;
            if (span > 0) {
                Bitmap tmpBitmap = tileVertically(helperBitmap, span, borderWidth, borderHeight);
                // Recycle the source only when the helper returned a different bitmap, so the
                // bitmap about to be drawn is never a recycled one.
                if (tmpBitmap != helperBitmap) {
                    helperBitmap.recycle();
                }
                helperBitmap = tmpBitmap;
                // The strip's height was rounded to whole tiles, so drawing it into exactly span
                // pixels squeezes or stretches it slightly to close the gap.
                czCanvas.drawBitmap(helperBitmap, null, new Rect(0, topLeftHeight,
                        0 + borderWidth, topLeftHeight + span), null);
                helperBitmap.recycle();
            }

            // 上
            helperBitmap = borderRes.getTopBitmap(context);
            borderHeight = scaleDimension(helperBitmap.getHeight(), scale);
            borderWidth = scaleDimension(helperBitmap.getWidth(), scale);
            // The top edge spans horizontally between the top-left and top-right corner widths.
            span = width - topLeftWidth - topRightWidth;
            if (span > 0) {
                Bitmap tmpBitmap = tileHorizontally(helperBitmap, span, borderWidth, borderHeight);
                if (tmpBitmap != helperBitmap) {
                    helperBitmap.recycle();
                }
                helperBitmap = tmpBitmap;
                czCanvas.drawBitmap(helperBitmap, null, new Rect(topLeftWidth, 0,
                        topLeftWidth + span, 0 + borderHeight), null);
                helperBitmap.recycle();
            }

            // 右
            helperBitmap = borderRes.getRightBitmap(context);
            borderWidth = scaleDimension(helperBitmap.getWidth(), scale);
            borderHeight = scaleDimension(helperBitmap.getHeight(), scale);
            // The right edge uses the right-hand corner heights, which may differ from the left
            // ones.
            span = height - topRightHeight - bottomRightHeight;
            if (span > 0) {
                Bitmap tmpBitmap = tileVertically(helperBitmap, span, borderWidth, borderHeight);
                if (tmpBitmap != helperBitmap) {
                    helperBitmap.recycle();
                }
                helperBitmap = tmpBitmap;
                // The strip is right-aligned, running from width - borderWidth to width.
                czCanvas.drawBitmap(helperBitmap, null, new Rect(width - borderWidth,
                        topRightHeight,
                        width - borderWidth + borderWidth,
                        topRightHeight + span), null);
                helperBitmap.recycle();
            }

            // 下
            helperBitmap = borderRes.getBottomBitmap(context);
            borderWidth = scaleDimension(helperBitmap.getWidth(), scale);
            borderHeight = scaleDimension(helperBitmap.getHeight(), scale);
            // The bottom edge spans between the bottom corner widths and is drawn against the
            // bottom of the output, from height - borderHeight to height.
            span = width - bottomLeftWidth - bottomRightWidth;
            if (span > 0) {
                Bitmap tmpBitmap = tileHorizontally(helperBitmap, span, borderWidth, borderHeight);
                if (tmpBitmap != helperBitmap) {
                    helperBitmap.recycle();
                }
                helperBitmap = tmpBitmap;
                czCanvas.drawBitmap(helperBitmap, null, new Rect(bottomLeftWidth,
                        height - borderHeight, bottomLeftWidth
                        + span, height - borderHeight
                        + borderHeight), null);
                helperBitmap.recycle();
            }
        } catch (OutOfMemoryError outofmemory) {
        }

        // Also reached after an OutOfMemoryError while drawing, in which case the pieces after the
        // failing one are missing.
        return backgroundBitmap;

    }

    /**
     * Repeats the bitmap side by side over roughly the given width, rounded to the
     * nearest whole number of tiles; stretches it when no whole tile fits.
     */
    private static Bitmap tileHorizontally(Bitmap originBitmap, int width, int widthPerTile, int height) {

        Bitmap tiledBitmap;
        Canvas czCanvas;
        int cellWidth, cellNum;
        Rect rectCell, rectCanvas;

        // Rounds width to the nearest whole tile count. For example, width 110 with 30-pixel tiles
        // gives 3 tiles with remainder 20; a fourth tile overshoots by only 10, so the count
        // becomes 4. Width 100 (remainder 10, overshoot 20) stays at 3, and an exact half
        // remainder rounds down. A tile width of zero makes this division throw
        // ArithmeticException.
        cellNum = width / widthPerTile;
        // cellWidth holds the remainder here and is reused below for the rounded total width.
        cellWidth = width - cellNum * widthPerTile;
        if (cellWidth != 0 && (cellNum + 1) * widthPerTile - width < width - widthPerTile * cellNum) {
            cellNum++;
        }
        cellWidth = widthPerTile * cellNum;
        // When no tile survives rounding (less than half a tile fits), width keeps its requested
        // value; for example, width 10 with 30-pixel tiles stays 10.
        if (cellWidth > 0) {
            width = cellWidth;
        }

        tiledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        czCanvas = new Canvas(tiledBitmap);
        // Each draw scales the whole source into this tile-sized rectangle, which the loop moves
        // right by one tile each pass.
        rectCell = new Rect(0, 0, widthPerTile, height);
        rectCanvas = new Rect(0, 0, width, height);

        if (cellNum == 0) {
            // Zero tiles: the source is stretched once over the whole strip.
            czCanvas.drawBitmap(originBitmap, null, rectCanvas, null);
        } else {
            for (int i = 0; i < cellNum; i++) {
                czCanvas.drawBitmap(originBitmap, null, rectCell, null);
                rectCell.left += widthPerTile;
                rectCell.right += widthPerTile;
            }
        }

        return tiledBitmap;

    }

    /**
     * Repeats the bitmap one above the other over roughly the given height, rounded to
     * the nearest whole number of tiles; stretches it when no whole tile fits.
     */
    private static Bitmap tileVertically(Bitmap originalBitmap, int maxHeight, int originalWidth, int cellHeight) {

        Bitmap tiledBitmap;
        Canvas czCanvas;
        int cellWidth, cellsNu;
        Rect cellRect, canvasRect;

        // Same rounding as tileHorizontally, applied to heights. For example, maxHeight 432 with
        // 50-pixel tiles gives 8 tiles with remainder 32; a ninth overshoots by only 18, so the
        // strip becomes 450 tall.
        cellsNu = maxHeight / cellHeight;
        cellWidth = maxHeight - cellsNu * cellHeight;
        if (cellWidth != 0 && (cellsNu + 1) * cellHeight - maxHeight < maxHeight - cellHeight * cellsNu) {
            cellsNu++;
        }
        cellWidth = cellHeight * cellsNu;
        if (cellWidth > 0) {
            maxHeight = cellWidth;
        }

        // The strip keeps the scaled edge width; only its height follows the tile count.
        tiledBitmap = Bitmap.createBitmap(originalWidth, maxHeight, Bitmap.Config.ARGB_8888);
        czCanvas = new Canvas(tiledBitmap);
        cellRect = new Rect(0, 0, originalWidth, cellHeight);

        canvasRect = new Rect(0, 0, originalWidth, maxHeight);
        if (cellsNu == 0) {
            czCanvas.drawBitmap(originalBitmap, null, canvasRect, null);
        } else {
            for (int i = 0; i < cellsNu; i++) {
                // Each pass draws one tile, then shifts the rectangle down by cellHeight.
                czCanvas.drawBitmap(originalBitmap, null, cellRect, null);
                cellRect.top += cellHeight;
                cellRect.bottom += cellHeight;
            }
        }
        return tiledBitmap;

    }

    /**
     * Scales a length by the factor, rounding to the nearest integer.
     */
    private static int scaleDimension(int length, float factorX) {
        // Truncates toward zero, then adds one when the dropped fraction is at least 0.5. For
        // example, 45 * 0.5 = 22.5 truncates to 22 and rounds up to 23, while 44 * 0.3 = 13.2
        // stays 13.
        int widthToScale = (int) (length * factorX);
        if (Math.abs(length * factorX - widthToScale) >= 0.5f) {
            ++widthToScale;
        }
        return widthToScale;
    }
}
