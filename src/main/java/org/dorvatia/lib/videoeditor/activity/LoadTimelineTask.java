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
        activity.videoView.setSpecialEffects(activity.specialEffects);
        // The ready listener is registered before rebuild so that the redraw comes after the
        // rebuild.
        activity.inputList.setOnReadyListener(new RefreshTimelineTask(this));
        activity.inputList.rebuild();
        activity.videoView.prepareEffects();
        activity.showPanel(VeBottomTypes.EFFECT_EDIT);
    }
}
