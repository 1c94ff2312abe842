/*
 * Removes the special effect at effectIndex from the activity's effect store when the handler runs
 * it. If something was removed, the smaller store goes to the video view, which then refreshes, so
 * the player and the filter view show the same list.
 */
package org.dorvatia.lib.videoeditor.activity;

final class ApplyEffectTask implements Runnable
{
    final SpecialEffectAdjustListener listener;
    final int effectIndex;
    
    ApplyEffectTask(final SpecialEffectAdjustListener l, final int idx) {
        this.listener = l;
        this.effectIndex = idx;
    }
    
    @Override
    public final void run() {
        if (listener.activity.specialEffects != null) {
            if (listener.activity.specialEffects.remove(effectIndex) != null && listener.activity.videoView != null) {
                listener.activity.videoView.setFilterEffect(listener.activity.specialEffects);
                listener.activity.videoView.refreshPlayer();
            }
            // The filter view gets the store even when nothing was removed.
            if (listener.activity.filterView != null) {
                listener.activity.filterView.setFilterSource(listener.activity.specialEffects);
            }
        }
    }
}
