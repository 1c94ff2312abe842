package com.pribelio.videoeffecs.activity;

final class SpecialEffectSelectRunnable implements Runnable {

    final SpecialEffectCallback parent;

    final int index;

    SpecialEffectSelectRunnable(SpecialEffectCallback parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void run() {
        if (parent.activity.specialEffects != null) {
            // The preview is updated only when remove returns an item, while the list view is
            // refreshed whenever it exists.
            if (parent.activity.specialEffects.remove(index) != null && parent.activity.previewView != null) {
                parent.activity.previewView.setFilterEffect(parent.activity.specialEffects);
                parent.activity.previewView.startRecord();
            }
            if (parent.activity.bottomEffectListView != null) {
                parent.activity.bottomEffectListView.setFilterEffect(parent.activity.specialEffects);
            }
        }
    }
}
