/*
 * Deferred task that turns off focus on the fit-background view's color gallery, skipping the call
 * when that gallery has not been created.
 */
package org.dorvatia.lib.videoeditor.view;

final class HideOverlayRunnable implements Runnable {

    final FitBgSeekBarListener outer;

    HideOverlayRunnable(FitBgSeekBarListener ffitBgSeekBarListener){
        outer = ffitBgSeekBarListener;
    }


    @Override
    public final void run() {
        if (outer.fitBgView.colorGallery != null) {
            outer.fitBgView.colorGallery.setFocusEnabled(false);
        }
    }
}
