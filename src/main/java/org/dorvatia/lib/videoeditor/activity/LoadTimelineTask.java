package org.dorvatia.lib.videoeditor.activity;

/**
 * Hands the effects to the player, rebuilds the timeline and then opens the effect editing panel.
 */
final class LoadTimelineTask implements Runnable
{
    final VepVideoEditorActivity activity;
    
    LoadTimelineTask(final VepVideoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        activity.videoView.setFilterEffect(activity.specialEffects);
        // The refresh is queued before the pending edits run, so that the redraw comes after the
        // edits.
        activity.inputList.post(new RefreshTimelineTask(this));
        activity.inputList.runPending();
        activity.videoView.applyFilter();
        activity.showPanel(VeBottomTypes.EFFECT_EDIT);
    }
}
