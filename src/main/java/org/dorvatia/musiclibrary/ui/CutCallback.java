/*
 * Callbacks for confirming a cut and for changes to its start and end, flagging changes the user
 * made.
 */
package org.dorvatia.musiclibrary.ui;

public interface CutCallback {
    void onCutConfirmed();

    void onCutChanged(int start, int end, boolean fromUser);
}
