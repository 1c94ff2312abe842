/*
 * Callbacks from the top bar for the video tab, the image tab and back.
 */
package org.belvonix.pick;

public interface TopBarActionListener  {
    void onVideoTab();

    void onImageTab();

    void onBackPressed();
}
