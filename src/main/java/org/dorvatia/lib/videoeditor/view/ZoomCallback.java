/*
 * On a confirmed single tap of the zoomable image, saves zoom state through the base edit view's
 * static helper.
 */
package org.dorvatia.lib.videoeditor.view;

final class ZoomCallback implements it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener{

    final VeBaseEditView outer;

    ZoomCallback(VeBaseEditView veBaseEditView){
        this.outer = veBaseEditView;
    }

    @Override
    public final void onSingleTapConfirmed() {
        VeBaseEditView.saveZoomState(this.outer);
    }
}
