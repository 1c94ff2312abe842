/*
 * Refreshes the player of the preview reached through the owning runnable's parent activity. That
 * preview must be non-null when this runs.
 */
package com.pribelio.videoeffecs.activity;

final class GalleryRefreshRunnable implements Runnable
{
    GalleryRefreshRunnable(SpecialEffectApplyRunnable listener)
    {
        owner = listener;
    }

    public final void run()
    {
        owner.parent.activity.previewView.refreshPlayer();
    }

    final SpecialEffectApplyRunnable owner;
}
