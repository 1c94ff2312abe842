/*
 * Tap listener for the image touch view. Each confirmed single tap saves the zoom state of the
 * VeBaseEditView that it reaches through the runnable's outer field.
 */
package org.dorvatia.lib.videoeditor.view;

final class ApplyTransCallback implements it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener {
    final BaseEditPostRunnable outer;

    ApplyTransCallback(BaseEditPostRunnable runnable) {
        this.outer = runnable;
    }

    @Override
    public final void onSingleTapConfirmed() {
        VeBaseEditView.saveZoomState(this.outer.outer);
    }
}
