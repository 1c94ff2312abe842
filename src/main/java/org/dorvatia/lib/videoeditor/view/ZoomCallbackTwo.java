/*
 * A confirmed single tap on the zoomable image saves zoom state via the base edit view's static
 * helper.
 */
package org.dorvatia.lib.videoeditor.view;

final class ZoomCallbackTwo  implements it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener {
    final VeBaseEditView outer;
    ZoomCallbackTwo(VeBaseEditView veBaseEditView){
        this.outer = veBaseEditView;
    }
    @Override
    public final void onSingleTapConfirmed() {
        VeBaseEditView.saveZoomState(this.outer);
    }
}
