package org.dorvatia.lib.videoeditor.view;

/**
 * Schedules the zoom reset after a 300 ms delay; TransEditZoomCallback resets immediately.
 */
final class TransEditZoomListener implements it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchDoubleTapListener {
    final VeTransEditView editView;

    TransEditZoomListener(VeTransEditView view) {
        this.editView = view;
    }

    @Override
    public void onDoubleTap() {
        // Give the image view a moment before the zoom is reset
        this.editView.handler.postDelayed(new TransEditZoomDelayedTask(this), 300);
    }

}
