package com.pribelio.videoeffecs.ui;

/**
 * Forwards each range change, start then end, to setTimeRange.
 */
final class EditCutRangeForwarder implements RangeChangeListener {
    final VBottomEditCutBar bar;

    EditCutRangeForwarder(VBottomEditCutBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onRangeChanged(int i, int i2) {
        this.bar.setTimeRange(i, i2);
    }
}
