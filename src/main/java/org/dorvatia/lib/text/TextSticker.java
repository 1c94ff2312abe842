/*
 * A canvas sticker that shows a StyledText by rendering it once into its own bitmap. renderBitmap
 * sizes and fills that bitmap. getWidth and getHeight report the bitmap's size, or 0 before it has
 * been rendered. draw paints the base Sticker, then overlays the text bitmap with the sticker's
 * matrix and alpha. releaseBitmap frees the bitmap and the text item's images. getScaledBitmap
 * crops from the text bitmap when there is one and falls back to the base sticker otherwise.
 */
package org.dorvatia.lib.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;

import org.dorvatia.lib.bitmap2.BitmapUtils;
import org.dorvatia.lib.textview.R;
import org.dorvatia.nsticker.core.Sticker;

public final class TextSticker extends Sticker {
    /**
     * Only a default: the constructor replaces it with the show_text_padding dimension.
     */
    private int padding = 50;
    private StyledText textItem;
    private Bitmap bitmap;


    public TextSticker(StyledText textItem, int maxBounds) {
        super(maxBounds);
        this.textItem = textItem;
        Resources resources = this.textItem.getContext().getResources();
        this.padding = (int) resources.getDimension(R.dimen.show_text_padding);
    }

    public final void renderBitmap() {
        // With a background, the text item's originX and originY serve as the bitmap size. Without
        // one, the content rect size is used and padding is added below.
        int textW = textItem.hasBackground ? textItem.originX : textItem.getContentRect().width();
        int textH = textItem.hasBackground ? textItem.originY : textItem.getContentRect().height();
        int textBoundsW = textItem.getBounds().width();
        int textBoundsH = textItem.getBounds().height();
        int deltaX;
        int deltaY;
        if (textItem.hasBackground) {
            // Centres the text bounds inside the background's draw area, offset by drawLeft and
            // drawTop.
            deltaX = (int) (textItem.drawLeft + (textItem.drawRight - textBoundsW) / (float) 2);
            deltaY = (int) (textItem.drawTop + (textItem.drawBottom - textBoundsH) / (float) 2);
        } else {
            // Example: a 200x80 content rect with padding 50 gives a 300x180 bitmap. Bounds of
            // 220x100 then give offsets of (40,40), which centre the text.
            textW += 2 * padding;
            textH += 2 * padding;
            deltaX = (textW - textBoundsW) / 2;
            deltaY = (textH - textBoundsH) / 2;
        }
        // A zero or negative size skips rendering and keeps any earlier bitmap.
        if (textW > 0 && textH > 0) {
            // Recycles the previous bitmap before a new one replaces it, so repeated calls from
            // refresh do not keep old pixel buffers alive.
            if (null != bitmap) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                bitmap = null;
            }

            bitmap = Bitmap.createBitmap(textW, textH, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            // The filter clears no flags and sets anti-aliasing and bitmap filtering for
            // everything drawn into this canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            this.textItem.draw(canvas, deltaX, deltaY);
        }
    }

    @Override
    public final int getWidth() {
        return null != bitmap ? bitmap.getWidth() : 0;
    }

    @Override
    public final int getHeight() {
        return null != bitmap ? bitmap.getHeight() : 0;
    }

    @Override
    public final Bitmap getBitmap() {
        return bitmap != null ? bitmap : super.getBitmap();
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (null != bitmap) {
            // Copies the sticker's matrix so that the extra scale below does not change the
            // sticker's own transform.
            Matrix drawable = new Matrix(matrix);
            Bitmap baseBitmap = super.getBitmap();
            if (null != baseBitmap) {
                int bitmapWidth = baseBitmap.getWidth();
                int textBitmapWidth = bitmap.getWidth();
                int bitmapHeight = baseBitmap.getHeight();
                int textBitmapHeight = bitmap.getHeight();
                float bitmapScale = bitmapWidth / (float) textBitmapWidth;
                float bitmapScaleH = bitmapHeight / (float) textBitmapHeight;
                float textScale;
                // Uses the smaller ratio so the text fits inside the base bitmap. Example: a
                // 400x200 base and a 200x200 text bitmap give 2 and 1, so the scale is 1.
                textScale = bitmapScale < bitmapScaleH ? bitmapScale : bitmapScaleH;
                drawable.postScale(textScale, textScale);
            }

            Paint paint = new Paint();
            paint.setAlpha(alpha);
            paint.setAntiAlias(true);
            canvas.drawBitmap(bitmap, drawable, paint);
        }
    }

    public final void releaseBitmap() {
        // Does nothing when there is no text item, and leaves the bitmap field at null afterwards.
        if (textItem != null) {
            textItem.clearImages();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            bitmap = null;
        }
    }

    public final StyledText getTextItem() {
        return textItem;
    }

    @Override
    public final Bitmap getScaledBitmap(int width, int height) {
        Bitmap crop;
        if (this.bitmap != null) {
            crop = BitmapUtils.centerCropAndScale(bitmap, width, height);
            // centerCropAndScale can return its input unchanged. A mutable ARGB_8888 copy then
            // keeps the caller's bitmap separate from the one releaseBitmap recycles.
            if (bitmap == crop) {
                crop = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        } else {
            crop = super.getScaledBitmap(width, height);
        }
        return crop;
    }
}
