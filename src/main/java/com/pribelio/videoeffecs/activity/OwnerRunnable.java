/*
 * Refreshes the preview texture, reaching the activity through the owning EffectApplyRunnable's
 * outer reference.
 */
package com.pribelio.videoeffecs.activity;

final class OwnerRunnable implements Runnable {
    final EffectApplyRunnable owner;

    OwnerRunnable(EffectApplyRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.outer.activity.previewView.refreshTexture();
    }
}
