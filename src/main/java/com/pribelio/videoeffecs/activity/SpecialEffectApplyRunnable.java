package com.pribelio.videoeffecs.activity;

final class SpecialEffectApplyRunnable implements Runnable {

    final SpecialEffectSelectListener parent;

    SpecialEffectApplyRunnable(SpecialEffectSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // Relies on previewView being non-null, which the posting listener checks; effects are
        // attached before the session starts and the player stops.
        parent.activity.previewView.setFilterEffect(parent.activity.specialEffects);
        parent.activity.editorSession.post(new GalleryRefreshRunnable(this));
        parent.activity.editorSession.runPending();
        parent.activity.previewView.stopPlayer();
        parent.activity.showEffectList();
    }
}
