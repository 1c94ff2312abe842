/*
 * Deferred half of the add-image click: when run, it calls the SpecialEffectView listener's
 * onAddClick, and does nothing if no listener is set.
 */
package org.dorvatia.lib.videoeffect.view;

final class AddButtonRunnable implements Runnable {
    final AddButtonClickListener listener;

    AddButtonRunnable(AddButtonClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        if(this.listener.view.listener != null) {
            this.listener.view.listener.onAddClick();
        }

    }
}
