package org.dorvatia.nsticker.view;

import android.database.DataSetObserver;

/**
 * Draws the dots again when the pager's pages change.
 */
final class IndicatorDataSetObserver extends DataSetObserver {
    final VepNStickerCircleIndicator indicator;

    IndicatorDataSetObserver(VepNStickerCircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        if (indicator.viewPager != null) {
            indicator.setViewPager(indicator.viewPager);
        }
    }
}
