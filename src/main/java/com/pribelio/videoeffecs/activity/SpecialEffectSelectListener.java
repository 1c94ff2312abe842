package com.pribelio.videoeffecs.activity;

import com.dorvatia.logcat.AnalyticsHelper;
import com.pribelio.videoeffecs.ui.BottomEffectListener;

import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;

final class SpecialEffectSelectListener implements BottomEffectListener {

    final VMagicActivity activity;

    SpecialEffectSelectListener(VMagicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEffectSelected(SpecialEffectRes info) {
        // Playback is paused before the store changes.
        VMagicActivity.resetSaved(activity);
        if (activity.specialEffects == null) {
            activity.specialEffects = new SpecialEffectStore();
        }
        // info.copy() is stored, not info itself.
        activity.specialEffects.add(info.copy());
        if (activity.previewView != null) {
            // Posted only when the preview exists, because the runnable uses it without a check.
            activity.handler.post(new SpecialEffectApplyRunnable(this));
        }
        if (info != null) {
            // The analytics event name is "effect_" followed by the effect name.
            String evet = "effect_" + info.getName();
            AnalyticsHelper.getInstance().appendLog(evet);
        }
    }

    @Override
    public final void onClose() {
        activity.hideBottomPanels();
    }
}
