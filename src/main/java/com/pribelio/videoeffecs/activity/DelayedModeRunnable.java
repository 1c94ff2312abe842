/*
 * Delayed step that onBorderPreview posts for border 1. It switches the preview to scale mode 2
 * and does nothing once the preview is null.
 */
package com.pribelio.videoeffecs.activity;

final class DelayedModeRunnable implements Runnable
{
    DelayedModeRunnable(BottomBarListener bottombarlistener)
    {
        parent = bottombarlistener;
    }

    public final void run()
    {
        if(parent.magicActivity.previewView != null)
            parent.magicActivity.previewView.applyScaleMode(2);
    }

    final BottomBarListener parent;
}
