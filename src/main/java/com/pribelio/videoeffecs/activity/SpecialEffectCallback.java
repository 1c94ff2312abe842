package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;
import org.dorvatia.lib.videoeffect.view.SpecialEffectListener;

final class SpecialEffectCallback extends SpecialEffectListener {

    final VMagicActivity activity;

    SpecialEffectCallback(VMagicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEffectChanged(int position, float start, float end, boolean isEdited) {
        // Playback is paused for the edit and then the player is resumed.
        VMagicActivity.resetSaved(activity);
        if (activity.previewView != null) {
            activity.previewView.resumePlayer();
        }

        if (activity.specialEffects != null) {
            SpecialEffectRes effectItem = activity.specialEffects.get(position);
            if (effectItem != null) {
                // only the end moved: use the new end, otherwise the start
                int st = (int) (effectItem.getStart() * 1000F);
                int et = (int) (effectItem.getEnd() * 1000F);
                float ns;

                // An edited effect always uses start.
                if (!isEdited && (int) (start * 1000F) == st && (int) (end * 1000F) != et) {
                    ns = end;
                } else {
                    ns = start;
                }
                // The stored range is updated only after the comparison, which needs the old
                // values.
                effectItem.setRange(start, end);
                if (activity.previewView != null) {
                    activity.previewView.seekTo((int) (ns * 1000f));
                }
            }
        }
    }

    @Override
    public final void onEffectSelected(int position) {
        VMagicActivity.resetSaved(activity);
        // The selection is posted to the handler instead of being applied inside this callback.
        activity.handler.post(new SpecialEffectSelectRunnable(this, position));
    }

    @Override
    public final void onAddClick() {
        if (activity.previewView != null) {
            activity.previewView.resumePlayer();
        }
        if (activity.specialEffects == null) {
            activity.specialEffects = new SpecialEffectStore();
        }

        // The cap is 30 effects, and the limit toast formats the same 30, so change both together.
        if (activity.specialEffects.size() >= 30) {
            activity.handler.post(new EffectLimitToastRunnable(this));
        } else {
            activity.showEffectPanel();
        }
    }

    @Override
    public final void onOkClick() {
        // The OK click does nothing.
        return;
    }
}
