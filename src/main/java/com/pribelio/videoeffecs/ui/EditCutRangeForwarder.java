/*
 * Relays each start and end from a range change straight to VBottomEditCutBar.setTimeRange,
 * unchanged.
 */
package com.pribelio.videoeffecs.ui;

final class EditCutRangeForwarder implements RangeChangeListener {
    final VBottomEditCutBar bar;

    EditCutRangeForwarder(VBottomEditCutBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onRangeChanged(int start, int end) {
        this.bar.setTimeRange(start, end);
    }
}
