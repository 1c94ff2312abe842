/*
 * Receives a cut range with a flag for whether it differs from the full range, then a
 * confirmation.
 */
package com.pribelio.videoeffecs.ui;

public interface EditCutListener {
    void onCutRangeChanged(int start, int end, boolean trimmed);

    void onCutConfirmed();
}
