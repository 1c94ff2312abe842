/*
 * Delayed step that onBorderPreview posts for border 0. It re-applies the preview blur radius,
 * raising 0 to 1, and lays the preview out at level 7.
 */
package com.pribelio.videoeffecs.activity;

final class DelayedSeekRunnable implements Runnable
{
    DelayedSeekRunnable(BottomBarListener bottombarlistener)
    {
        parent = bottombarlistener;
    }
    public void run()
    {
        if(parent.magicActivity.previewView != null){
            int blurRadius = parent.magicActivity.previewView.getBlurRadius();
            if(blurRadius == 0){
                blurRadius = 1;
            }
            parent.magicActivity.previewView.setBlurRadius(blurRadius);
            // aspectX and aspectY are read at run time, so a border event arriving within the
            // delay changes the ratio used here.
            parent.magicActivity.previewView.layoutByAspect(7, parent.magicActivity.aspectX, parent.magicActivity.aspectY);
        }

    }

    final BottomBarListener parent;
}
