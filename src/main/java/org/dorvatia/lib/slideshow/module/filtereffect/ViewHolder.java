/*
 * Holds the child views of one effect-picker row so SpecialEffectAdapter can rebind a reused row
 * without lookups, and frees that row's thumbnail bitmap.
 */
package org.dorvatia.lib.slideshow.module.filtereffect;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dorvatia.lib.slideshow.view.SsMyImageView;

/**
 * View holder.
 */
final class ViewHolder {
    public SsMyImageView image;
    public View container;
    public TextView nameText;
    public TextView viewButton;
    public ViewGroup adChoicesLayout;
    public View adImage;
    public View viewButtonBg;

    /**
     * Recycles the image bitmap.
     */
    public final void recycleImage() {
        if (image != null) {
            Drawable current = image.getDrawable();
            // The image is detached before its bitmap is recycled, so the view never draws a
            // recycled bitmap.
            image.setImageBitmap(null);

            if (current != null) {
                // The cast requires the current drawable to be a BitmapDrawable; any other
                // drawable type throws ClassCastException here.
                BitmapDrawable bd = (BitmapDrawable) current;
                bd.setCallback(null);
                Bitmap bmp = bd.getBitmap();
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
        }
    }
}
