/*
 * Double-tap listener that, on each double tap, posts a BaseEditRunnable to the view's handler to
 * run 300 ms later rather than at once.
 */
package org.dorvatia.lib.videoeditor.view;

final class ZoomEventListener implements it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchDoubleTapListener {
    final VeBaseEditView outer;

    ZoomEventListener(VeBaseEditView base) {
        this.outer = base;
    }

    @Override
    public final void onDoubleTap() {
        this.outer.handler.postDelayed(new BaseEditRunnable(this), 300L);
    }
}
