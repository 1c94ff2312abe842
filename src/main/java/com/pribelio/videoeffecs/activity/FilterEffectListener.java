/*
 * Responds to edits in the special-effect list. Dragging a range updates the stored effect and
 * seeks the preview there. Selecting an entry removes it through a posted FilterSelectRunnable.
 * Adding opens the effect view unless the store already holds 30 effects, and range changes and
 * selections mark the edit unsaved.
 */
package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;
import org.dorvatia.lib.videoeffect.view.SpecialEffectListener;

final class FilterEffectListener extends SpecialEffectListener {

  final VMainActivity activity;

  FilterEffectListener(VMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onEffectChanged(int index, float start, float end, boolean fromUser) {
    VMainActivity.resetSaved(activity);
    if (activity.previewView != null) {
      activity.previewView.resumePlayer();
    }
    if (activity.effectModel != null) {
      SpecialEffectRes res = activity.effectModel.get(index);

      if (res != null) {

        float oldStart = res.getStart();
        float oldEnd = res.getEnd();
        // Times arrive in seconds and are compared as whole milliseconds, so a shift under 1 ms
        // counts as unchanged; e.g. 2.0004 s and 2.0 s both give 2000.
        int oldStartMs = (int)(oldStart * 1000f);
        int oldEndMs = (int)(oldEnd * 1000f);
        int newStartMs = (int)(start * 1000f);
        int newEndMs = (int)(end * 1000f);
        // The seek target defaults to the new start; the end is used only under the non-user check
        // below.
        float newEffectTime = start;

        // When only the end handle moved, seek to the new end instead of the start
        if (!fromUser) {
          if (newStartMs == oldStartMs && newEndMs != oldEndMs) {
            newEffectTime = end;
          }
        }

        res.setRange(start, end);

        if (activity.previewView != null) {
          activity.previewView.seekTo((int) (newEffectTime * 1000f));
        }
      }
    }
  }

  @Override
  public final void onEffectSelected(int index) {
    VMainActivity.resetSaved(activity);
    activity.handler.post(new FilterSelectRunnable(this, index));
  }

  @Override
  public final void onAddClick() {
    if (activity.previewView != null) {
      activity.previewView.resumePlayer();
    }
    if (activity.effectModel == null) {
      activity.effectModel = new SpecialEffectStore();
    }
    // At 30 or more effects, adding is refused with a toast posted to the handler; at 29 the
    // effect view still opens.
    if (activity.effectModel.size() >= 30) {
      activity.handler.post(new FilterLimitToast(this));
    } else {
      activity.showEffectView();
    }
  }

  @Override
  public final void onOkClick() {
  }
}
