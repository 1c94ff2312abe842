/*
 * Runnable that gives the held layout new FrameLayout parameters with the stored width and the
 * layout's initialHeight.
 */
package org.dorvatia.lib.text;

import android.widget.FrameLayout;

final class LayoutSizeRunnable implements Runnable {
    final VepConstRelativeLayout layout;
    final int width;


    LayoutSizeRunnable(VepConstRelativeLayout layout, int width) {
        this.layout = layout;
        this.width = width;
    }

    @Override
    public final void run()
    {
        // initialHeight is read when run executes, not when the runnable is built, so a later
        // change to it is picked up.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, layout.initialHeight);
        layout.setLayoutParams(layoutParams);
    }
}
