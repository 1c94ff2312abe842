package com.pribelio.videoeffecs.ui;

/**
 * onCutRangeChanged receives start, end and a flag; onCutConfirmed follows it.
 */
public interface EditCutListener {
    void onCutRangeChanged(int i, int i2, boolean z);

    void onCutConfirmed();
}
