/*
 * Handles the special effect editing panel: adding an effect, removing one by position, closing
 * the panel and moving an effect's start and end. Effects live in the activity's specialEffects
 * store, which is created on the first add. Start and end are fractions of the total duration, as
 * seekToRatio and the progress calculation below treat them.
 */
package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;
import org.dorvatia.lib.videoeffect.view.SpecialEffectListener;

final class SpecialEffectAdjustListener extends SpecialEffectListener
{
    final VepVideoEditorActivity activity;
    
    SpecialEffectAdjustListener(final VepVideoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onAddClick() {
        if (activity.videoView != null) {
            activity.videoView.pausePlayer();
        }
        if (activity.specialEffects == null) {
            activity.specialEffects = new SpecialEffectStore();
        }
        // At 30 or more effects a toast is posted and the chooser is not shown.
        if (activity.specialEffects.size() >= 30) {
            activity.handler.post((Runnable)new MaxEffectToastTask(this));
        }
        else {
            activity.showPanel(VeBottomTypes.EFFECT_CHOOSER);
        }
    }
    
    @Override
    public final void onEffectSelected(final int position) {
        VepVideoEditorActivity.ensureEditable(activity);
        // ApplyEffectTask removes the effect at this position from the store and updates the views
        // when the handler runs it.
        activity.handler.post((Runnable)new ApplyEffectTask(this, position));
    }
    
    @Override
    public final void onOkClick() {
        VepVideoEditorActivity.hideEditPanel(activity);
    }
    
    @Override
    public final void onEffectChanged(final int idx, final float start, final float end, final boolean forceEnd) {
        VepVideoEditorActivity.ensureEditable(activity);
        if (activity.videoView != null) {
            activity.videoView.pausePlayer();
        }
        if (activity.specialEffects != null) {
            final SpecialEffectRes e = activity.specialEffects.get(idx);
            if (e != null) {
                // Both ranges are compared in thousandths, so a change smaller than a thousandth
                // of the duration counts as unchanged.
                final int osms = (int)(e.getStart() * 1000.0f);
                final int oems = (int)(e.getEnd() * 1000.0f);
                final int nsms = (int)(start * 1000.0f);
                final int nems = (int)(end * 1000.0f);
                // Seek to the end only when just the end of the range was dragged
                float seekTime;
                // Example: old 0.2 to 0.5 and new 0.2 to 0.6 without forceEnd keep start 200 and
                // change end 500 to 600, so the seek goes to 0.6; with a 10000 ms duration the bar
                // shows 6000 and the text "00:06".
                if (forceEnd || nsms != osms || nems == oems) {
                    seekTime = start;
                }
                else {
                    seekTime = end;
                }
                e.setRange(start, end);
                if (activity.videoView != null) {
                    activity.videoView.seekToRatio(seekTime);
                    if (activity.timeSeekBar == null) {
                        // With no seek bar, the player still seeks but the time text is left as it
                        // was.
                        return;
                    }
                    final int progress = (int)(seekTime * activity.videoView.getTotalDuration());
                    activity.timeSeekBar.setProgress(progress);
                    activity.currentTimeView.setText(String.format("%02d:%02d", new Object[] { progress / 1000 / 60, progress / 1000 % 60 }));
                }
            }
        }
    }
}
