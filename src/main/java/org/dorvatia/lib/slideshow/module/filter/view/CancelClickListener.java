/*
 * Click handler for the cancel control that SpecialEffectView.setupViews attaches; it keeps the
 * owning view so a click can read that view's listener field.
 */
package org.dorvatia.lib.slideshow.module.filter.view;

import android.view.View;

/**
 * Cancel click listener.
 */
final class CancelClickListener implements View.OnClickListener {
    final SpecialEffectView view;

    CancelClickListener(SpecialEffectView v) {
        view = v;
    }

    @Override
    public final void onClick(View v) {
        if (view.listener != null) {
            // the listener declares no callbacks
            EffectListener current = view.listener;
        }
    }
}
