/*
 * Single-tap listener installed by BitmapLoadCallback; a confirmed tap saves zoom state for the
 * base edit view that callback holds.
 */
package org.dorvatia.lib.videoeditor.view;

final class ZoomResetCallback implements it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener {
    final BitmapLoadCallback outer;
    ZoomResetCallback(BitmapLoadCallback bitmapLoadCallback){
        this.outer = bitmapLoadCallback;
    }
    @Override
    public final void onSingleTapConfirmed() {
        VeBaseEditView.saveZoomState(this.outer.outer);
    }
}
