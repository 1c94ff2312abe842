/*
 * Events reported by ReverseCutBarView's listeners: seek bar range, option choice (ids 1 to 5),
 * cancel, confirm and reverse.
 */
package org.dorvatia.lib.videoeffect.view;

public interface CutBarCallback {

    void onRangeChanged(int totalDuration, int leftDuration, int rightDuration);
    void onOptionSelected(int id);
    void onCancel();
    void onConfirm();
    void onReverse();
}
