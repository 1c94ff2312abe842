/*
 * Runnable carrying an index for the view's gifStickerView. Running it casts that view to
 * VeGifStickerCanvasView and calls animateGifStickers with the index, so gifStickerView must be of
 * that type.
 */
package org.dorvatia.lib.videoeffect.view;

import org.dorvatia.lib.slideshow.gif.view.VeGifStickerCanvasView;

final class StickerIndexTask implements Runnable {

    final VeVideoShowView2 view;
    final int index;

    StickerIndexTask(VeVideoShowView2 view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public final void run() {
        ((VeGifStickerCanvasView) this.view.gifStickerView).animateGifStickers(this.index);
    }
}
