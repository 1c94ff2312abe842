/*
 * Posted by FitBgBlurClickListener; when it runs, it calls setFocusEnabled(false) on the color
 * gallery, and skips the call if there is no gallery.
 */
package org.dorvatia.lib.videoeditor.view;

final class FitBgBlurRunnable implements Runnable {
    final FitBgBlurClickListener owner;

    FitBgBlurRunnable(FitBgBlurClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.fitBgView.colorGallery != null) {
            this.owner.fitBgView.colorGallery.setFocusEnabled(false);
        }
    }

}
