/*
 * Re-evaluates the add image after an effect is deleted: the image is hidden while the effect
 * store holds at least one entry, and shown when the store is empty or null.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;

final class AddButtonVisibilityRunnable implements Runnable {
    final FilterChangeListener listener;

    AddButtonVisibilityRunnable(FilterChangeListener listener) {
        this.listener = listener;
    }

    public final void run() {
        if(this.listener.view.filterSource != null) {
            // Same rule as SpecialEffectView.setFilterSource, so deleting the last effect brings
            // the add image back.
            if(this.listener.view.filterSource.size() > 0) {
                this.listener.view.addButton.setVisibility(View.INVISIBLE);
            }
            else {
                this.listener.view.addButton.setVisibility(View.VISIBLE);
            }
        }
        else {
            this.listener.view.addButton.setVisibility(View.VISIBLE);
        }
    }
}
