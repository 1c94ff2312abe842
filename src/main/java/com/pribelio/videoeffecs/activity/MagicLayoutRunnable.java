/*
 * Sets the preview's view size to its own current width. Before layout, getWidth returns 0, and
 * that 0 would be passed on as the size.
 */
package com.pribelio.videoeffecs.activity;

final class MagicLayoutRunnable implements Runnable
{
    MagicLayoutRunnable(VMagicActivity activity)
    {
        magicActivity = activity;
    }

    public final void run()
    {
        magicActivity.previewView.setViewSize(magicActivity.previewView.getWidth());
    }

    final VMagicActivity magicActivity;
}
