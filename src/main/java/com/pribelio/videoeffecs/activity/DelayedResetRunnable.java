/*
 * Delayed step that onBorderPreview posts for border 2. It re-applies the preview's current blur
 * radius and then applies scale mode 1.
 */
package com.pribelio.videoeffecs.activity;

final class DelayedResetRunnable implements Runnable
{
    DelayedResetRunnable(BottomBarListener bottombarlistener)
    {
        parent = bottombarlistener;
    }

    public final void run()
    {
        if(parent.magicActivity.previewView != null){
            int blurRadius = parent.magicActivity.previewView.getBlurRadius();
            // A stored radius of 0 is raised to 1, the same floor that onBorderRangeChanged uses.
            if(blurRadius == 0){
                blurRadius = 1;
            }
            parent.magicActivity.previewView.setBlurRadius(blurRadius);
            parent.magicActivity.previewView.applyScaleMode(1);
        }
    }

    final BottomBarListener parent;
}
