/*
 * Layout holding a double seek bar and thumb bitmaps. Its release() frees the seek bar's bitmaps
 * and recycles the right thumb bitmap.
 */
package org.dorvatia.lib.videoeffect.view;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import org.dorvatia.lib.slideshow.view.SsDoubleSeekBar2;

public final class RecyclableCutBarView extends RelativeLayout {

    @SuppressWarnings("UnusedDeclaration")
    protected RecyclableCutBarView (){
        super(null);
    }

    SsDoubleSeekBar2 seekBar;
    private Bitmap leftBitmap;
    private Bitmap rightBitmap;

    public final void release() {
        if (this.seekBar != null)
            this.seekBar.clearBitmaps();

        if (this.leftBitmap != null) {
            if (!this.rightBitmap.isRecycled())
                this.rightBitmap.recycle();

            this.rightBitmap = null;
        }

        // The isRecycled guard skips a bitmap that is already freed, and nulling the field makes a
        // repeated release skip this block.
        if (this.rightBitmap != null) {
            if (!this.rightBitmap.isRecycled())
                this.rightBitmap.recycle();

            this.rightBitmap = null;
        }
    }
    
}
