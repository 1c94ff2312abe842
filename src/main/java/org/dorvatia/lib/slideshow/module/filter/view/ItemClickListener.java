/*
 * Item click handler that setupViews installs on the horizontal effect list; a click looks up the
 * effect at that position in the view's provider and moves the adapter's highlight to the
 * position.
 */
package org.dorvatia.lib.slideshow.module.filter.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Effect list item click listener.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialEffectView view;

    ItemClickListener(SpecialEffectView v) {
        view = v;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (view.effectList != null) {
            if (view.effectList.getEffect(position) != null) {
                if (view.listener != null) {
                    // the listener declares no callbacks
                    EffectListener current = view.listener;
                }
            }

            // Highlighting happens whenever the provider exists, even when getEffect returned null
            // for an out-of-range position.
            if (view.adapter != null) {
                view.adapter.setSelected(position);
            }
        }

    }
}
