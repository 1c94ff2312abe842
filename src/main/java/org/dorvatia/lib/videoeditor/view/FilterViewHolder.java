/*
 * Holds a filter row's thumbnail, frame and label views. recycle detaches the current drawable
 * from the image view and frees its bitmap.
 */
package org.dorvatia.lib.videoeditor.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class FilterViewHolder {

    public ImageView image;
    public View layout;
    public TextView name;

    /**
     * Any drawable in the image must be a BitmapDrawable for the cast to hold. The view is cleared
     * before the bitmap is recycled, so it never draws a recycled bitmap.
     */
    public final void recycle() {
        if (image != null) {
            Drawable drawable = image.getDrawable();
            image.setImageBitmap(null);
            if (drawable != null) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                bd.setCallback(null);
                Bitmap map = bd.getBitmap();
                if (map != null && !map.isRecycled()) {
                    map.recycle();
                }
            }
        }
    }
}
