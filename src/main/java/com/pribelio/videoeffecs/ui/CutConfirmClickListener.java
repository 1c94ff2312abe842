package com.pribelio.videoeffecs.ui;

import android.view.View;

final class CutConfirmClickListener implements View.OnClickListener {
    final VBottomEditCutBar bar;

    CutConfirmClickListener(VBottomEditCutBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onClick(View view) {
        if (this.bar.listener != null) {
            // Reports the range, then always confirms. The flag is false only when start is 0 and
            // end equals getMaxValue().
            this.bar.listener.onCutRangeChanged(this.bar.rangeSeekBar.getLeftValue(), this.bar.rangeSeekBar.getRightValue(), (this.bar.rangeSeekBar.getMaxValue() == this.bar.rangeSeekBar.getRightValue() && this.bar.rangeSeekBar.getLeftValue() == 0) ? false : true);
            this.bar.listener.onCutConfirmed();
        }
    }
}
