/*
 * Posted after a blur click, it disables focus on VideoBarView's color gallery and skips the call
 * when the gallery is null.
 */
package org.dorvatia.lib.videoeffect.view;

final class BlurDismissRunnable implements Runnable {
    final BlurClickListener listener;

    BlurDismissRunnable(BlurClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        if(this.listener.view.colorGallery != null) {
            this.listener.view.colorGallery.setFocusEnabled(false);
        }

    }
}
