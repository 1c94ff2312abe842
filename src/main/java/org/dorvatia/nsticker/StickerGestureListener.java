/*
 * Turns gesture-detector callbacks for a StickerView into sticker lookups, reordering and listener
 * calls. A single tap selects the topmost visible sticker under the point and moves it to the end
 * of the view's list so it is drawn last. A down reports either the pressed sticker or an empty
 * area, while scroll and double tap only notify. Every notification reads the view's listener
 * field directly and is skipped while that field is null.
 */
package org.dorvatia.nsticker;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.dorvatia.nsticker.core.StickerItem;

/**
 * 手势监听器
 *
 */
final class StickerGestureListener extends GestureDetector.SimpleOnGestureListener {

    final StickerView view;

    StickerGestureListener(final StickerView view){
        this.view = view;
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent e) {
        // selectStickerAt already calls onStickerSelected before the reorder below.
        final StickerItem sticker = this.view.selectStickerAt(e.getX(), e.getY());
        if (sticker != null) {
            // Move the tapped sticker to the top of the drawing order
            this.view.removeSticker(sticker);
            this.view.addSticker(sticker);
        }
        return true;
    }

    @Override
    public final void onShowPress(final MotionEvent e) {
    }

    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        if (view.listener != null) view.listener.onHandleTouched();
        return true;
    }

    @Override
    public final void onLongPress(final MotionEvent e) {
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        return false;
    }

    @Override
    public final boolean onDown(final MotionEvent e) {
        final StickerItem sticker = this.view.findStickerAt(e.getX(), e.getY());
        if (sticker != null) {
            if (view.listener != null) view.listener.onStickerPressed(sticker.getSticker());
        } else {
            if (view.listener != null) view.listener.onEmptyAreaTouched();
        }
        // StickerView.onTouchEvent discards the detector's return value, so this false only
        // matters inside the detector.
        return false;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent e) {
        if (view.listener != null) view.listener.onStickerDoubleTapped();
        return false;
    }
}
