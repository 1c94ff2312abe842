/*
 * Posted by FitBgColorClickListener; it calls setFocusEnabled(true) on the color gallery, the
 * opposite of what FitBgBlurRunnable does after a blur click.
 */
package org.dorvatia.lib.videoeditor.view;

final class FitBgColorRunnable implements Runnable {
    final FitBgColorClickListener owner;

    FitBgColorRunnable(FitBgColorClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.fitBgView.colorGallery != null) {
            this.owner.fitBgView.colorGallery.setFocusEnabled(true);
        }
    }

}
