/*
 * On a confirmed single tap on the zoomable image, calls VeTransEditView.applyMatrix at once,
 * unlike the delayed double-tap path.
 */
package org.dorvatia.lib.videoeditor.view;

final class TransEditZoomCallback implements it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener {
    final VeTransEditView editView;

    TransEditZoomCallback(VeTransEditView view) {
        this.editView = view;
    }

    @Override
    public void onSingleTapConfirmed() {
        this.editView.applyMatrix();
    }

}
