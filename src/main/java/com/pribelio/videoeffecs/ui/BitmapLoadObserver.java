/*
 * Receives extracted frame bitmaps and puts each into the preview's next thumbnail slot, advancing
 * the offset counter it shares with BitmapSource.
 */
package com.pribelio.videoeffecs.ui;

import android.graphics.Bitmap;

final class BitmapLoadObserver implements io.reactivex.functions.Consumer {

    final VMagicPreviewView preview;

    BitmapLoadObserver(VMagicPreviewView preview) {
        this.preview = preview;
    }

    @Override
    public final void accept(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // Once offset has reached count, ensureThumbCapacity is called on the preview before the
        // array is indexed.
        if (this.preview.offset >= this.preview.count) {
            VMagicPreviewView.ensureThumbCapacity(this.preview);
        }
        this.preview.thumbs[this.preview.offset++].setImageBitmap(bitmap);
    }
}
