/*
 * Removes the effect at the stored position from the effect store. The preview is updated only
 * when remove returns an entry, while the effect list view is refreshed whenever the store exists.
 */
package com.pribelio.videoeffecs.activity;

final class FilterSelectRunnable implements Runnable {

  final FilterEffectListener outer;
  final int position;

  FilterSelectRunnable(FilterEffectListener outer, int position) {
	this.outer = outer;
	this.position = position;
  }

  @Override
  public final void run() {
	if (outer.activity.effectModel != null) {
	  if (outer.activity.effectModel.remove(position) != null) {
		if (outer.activity.previewView != null) {
		  outer.activity.previewView.setFilterEffect(outer.activity.effectModel);
		  outer.activity.previewView.startRecord();
		}
	  }
	  if (outer.activity.effectListView != null) {
		outer.activity.effectListView.setFilterEffect(outer.activity.effectModel);
	  }
	}
  }
}
