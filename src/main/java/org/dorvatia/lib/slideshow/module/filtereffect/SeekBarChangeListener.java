/*
 * Forwards range changes from a row's double seek bar to the adapter's ControlListener, using the
 * bar's active thumb as the row index.
 */
package org.dorvatia.lib.slideshow.module.filtereffect;

import org.dorvatia.lib.slideshow.view.OnRangeChangedListener;
import org.dorvatia.lib.slideshow.view.SsDoubleSeekBar2;

/**
 * Filter control row listener.
 */
final class SeekBarChangeListener implements OnRangeChangedListener {
    final SpecialEffectControlAdapter adapter;

    SeekBarChangeListener(SpecialEffectControlAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onRangeChanged(SsDoubleSeekBar2 view, float min, float max,
                                     boolean fromUser) {
        if (adapter.listener != null) {
            // getView sets each bar's active thumb to its row position, so this value identifies
            // the row; min, max and fromUser are passed on as received.
            int index = view.getActiveThumb();
            adapter.listener.onRangeChanged(index, min, max, fromUser);
        }
    }
}
