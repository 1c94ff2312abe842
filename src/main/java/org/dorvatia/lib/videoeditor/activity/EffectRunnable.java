/*
 * Posted by EffectClickListener, it clears the bottom panel and then chooses which effect panel to
 * show. If any special effects are already stored, it opens the EFFECT_APPLIED panel; otherwise it
 * opens the EFFECT picker.
 */
package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;

final class EffectRunnable
  implements Runnable
{
  final EffectClickListener listener;
  
  EffectRunnable(EffectClickListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    this.listener.activity.clearBottomPanel();
    // The store is created lazily the first time it is needed, so size() below is always called on
    // a non-null store, and a fresh store counts as empty.
    if (this.listener.activity.specialEffects == null) {
      this.listener.activity.specialEffects = new SpecialEffectStore();
    }
    if (this.listener.activity.specialEffects.size() > 0) {
      this.listener.activity.showPanel(VeBottomTypes.EFFECT_APPLIED);
    } else {
      this.listener.activity.showPanel(VeBottomTypes.EFFECT);
    }
  }
}
