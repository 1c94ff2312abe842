/*
 * Runnable posted when a seek-bar drag starts that turns off focus on the bar's colour gallery, if
 * there is one.
 */
package com.pribelio.videoeffecs.ui;

final class SeekBarPostRunnable implements Runnable {

    final SeekBarChangeListener listener;

    SeekBarPostRunnable(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener.bar.colorGallery != null) {
            this.listener.bar.colorGallery.setFocusEnabled(false);
        }
    }
}
