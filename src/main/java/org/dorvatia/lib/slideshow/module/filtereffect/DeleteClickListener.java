/*
 * Delete-button click handler for rows of SpecialEffectControlAdapter; it turns the button's
 * string tag back into a row index and reports that index to the adapter's ControlListener.
 */
package org.dorvatia.lib.slideshow.module.filtereffect;

import android.view.View;

/**
 *Filter control delete click listener.
 */
final class DeleteClickListener implements View.OnClickListener {
    final SpecialEffectControlAdapter adapter;

    DeleteClickListener(SpecialEffectControlAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            String tag = (String)v.getTag();
            if (tag != null) {
                // getView stores position + 1000 as the tag text, so tag "1003" gives index 3.
                int index = (Integer.parseInt(tag)) - 1000;
                adapter.listener.onItemDelete(index);
            }
        }
    }
}
