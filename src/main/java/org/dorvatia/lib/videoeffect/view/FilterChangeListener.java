/*
 * Bridges the special-effect adapter's range and delete events to the SpecialEffectView listener,
 * then refreshes the list and the add image after a delete.
 */
package org.dorvatia.lib.videoeffect.view;

import org.dorvatia.lib.slideshow.module.filtereffect.ControlListener;

final class FilterChangeListener implements ControlListener {
    final SpecialEffectView view;

    FilterChangeListener(SpecialEffectView view) {
        this.view = view;
    }

    public final void onRangeChanged(int index, final float begin, final float end, boolean changed) {
        if(this.view.listener != null) {
            this.view.listener.onEffectChanged(index, begin, end, changed);
        }

    }

    public final void onItemDelete(int index) {
        if(this.view.listener != null) {
            // A delete is reported through onEffectSelected with the removed index.
            this.view.listener.onEffectSelected(index);
        }

        if(this.view.adapter != null) {
            this.view.adapter.notifyDataSetChanged();
        }

        // Posted rather than run inline, so the add image is re-checked after this call returns;
        // once the store is empty, the image becomes visible again.
        this.view.handler.post(new AddButtonVisibilityRunnable(this));
    }
}
