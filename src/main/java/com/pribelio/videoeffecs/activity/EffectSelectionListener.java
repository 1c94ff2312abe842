/*
 * Adds a chosen special effect to the activity's effect store and schedules the preview update.
 * Each selection marks the edit unsaved, creates the store on first use and logs the effect label.
 */
package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;

import com.pribelio.videoeffecs.ui.BottomEffectListener;

final class EffectSelectionListener implements BottomEffectListener {

  final VMainActivity activity;

  EffectSelectionListener(VMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onEffectSelected(SpecialEffectRes res) {
    VMainActivity.resetSaved(activity);
    if (activity.effectModel == null) {
      activity.effectModel = new SpecialEffectStore();
    }
    // The store receives res.copy(), not the selected instance itself.
    activity.effectModel.add(res.copy());
    if (activity.previewView != null) {
      // The preview work runs later through EffectApplyRunnable, which reads activity.effectModel
      // at that time.
      activity.handler.post(new EffectApplyRunnable(this));
    }
    if (res != null && res != null) {
      com.dorvatia.logcat.AnalyticsHelper.getInstance().appendLog("editor_effect_" + res.getLabel());
    }
  }

  @Override
  public final void onClose() {
    activity.hideBottomPanels();
  }
}
