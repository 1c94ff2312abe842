/*
 * Gets a range seek bar's left and right values after each handle move.
 */
package com.pribelio.videoeffecs.ui;

public interface RangeChangeListener {

    void onRangeChanged(int leftValue, int rightValue);
}
