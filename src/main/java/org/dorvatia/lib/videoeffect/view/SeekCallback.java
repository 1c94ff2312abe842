/*
 * Receives seek values from VideoBarView's listeners: live changes, and values committed on
 * release.
 */
package org.dorvatia.lib.videoeffect.view;

public interface SeekCallback {

    void onSeekChanged(int position);
    void onSeekCommitted(int position);

}
