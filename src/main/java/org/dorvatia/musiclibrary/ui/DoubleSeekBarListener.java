/*
 * Receives a changed range, maximum first, and whether the user moved it.
 */
package org.dorvatia.musiclibrary.ui;

public interface DoubleSeekBarListener {
    void onRangeChanged(int max, int min, boolean fromUser);
}
