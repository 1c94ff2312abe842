/*
 * Posted on the handler after an effect is added. It hands the effect store to the preview, posts
 * an OwnerRunnable to the input list, calls runPending, then calls stopPlayer and shows the effect
 * list.
 */
package com.pribelio.videoeffecs.activity;

final class EffectApplyRunnable implements Runnable {

  final EffectSelectionListener outer;

  EffectApplyRunnable(EffectSelectionListener outer) {
	this.outer = outer;
  }

  @Override
  public final void run() {
	outer.activity.previewView.setFilterEffect(outer.activity.effectModel);
	outer.activity.inputList.post(new OwnerRunnable(this));
	outer.activity.inputList.runPending();
	outer.activity.previewView.stopPlayer();
	outer.activity.showEffectList();
  }
}
