/*
 * Sticker canvas that records each sticker added to it, so animateGifStickers can move the GIF
 * stickers to a given frame and redraw. addSticker stores the sticker before handing it to the
 * base canvas.
 */
package org.dorvatia.lib.slideshow.gif.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.slideshow.gif.GifSticker;
import org.dorvatia.nsticker.core.Sticker;
import org.dorvatia.nsticker.core.VepNStickerCanvasView;

public class VeGifStickerCanvasView extends VepNStickerCanvasView {
    private List<Sticker> gifStickers = new ArrayList<>();

    public VeGifStickerCanvasView(Context context) {
        super(context);
    }

    public VeGifStickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void animateGifStickers(int frameNum) {
        if (gifStickers.size() != 0) {
            for (Sticker s : gifStickers) {
                if (s instanceof GifSticker) {
                    // A redraw is requested only when updateFrame returns true, once for each such
                    // sticker.
                    if (((GifSticker) s).updateFrame(frameNum)) {
                        invalidate();
                    }
                }
            }
        }
    }

    @Override
    public final int addSticker(Sticker s, Matrix cropMatrix, Matrix sizeMatrix, Matrix flipMatrix) {
        gifStickers.add(s);
        return super.addSticker(s, cropMatrix, sizeMatrix, flipMatrix);
    }

}
