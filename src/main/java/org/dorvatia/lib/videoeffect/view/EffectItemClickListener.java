/*
 * Maps a tap in VeVideoEffectView's horizontal list to the effect at the same position in
 * effectProvider and reports that effect.
 */
package org.dorvatia.lib.videoeffect.view;

import android.view.View;
import android.widget.AdapterView;

import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;

final class EffectItemClickListener implements AdapterView.OnItemClickListener {
    EffectItemClickListener(VeVideoEffectView view) {
        this.host = view;
    }

    final VeVideoEffectView host;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        final SpecialEffectRes effect = this.host.effectProvider.getEffect(i);

        if (effect != null) {
            // The adapter highlight changes only when a listener exists, and only after
            // onEffectSelected returns; a null effect changes nothing.
            if (this.host.listener != null) {
                this.host.listener.onEffectSelected(effect);
                this.host.effectAdapter.setSelected(i);
            }
        }
    }
}
