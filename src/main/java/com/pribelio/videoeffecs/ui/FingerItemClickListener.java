/*
 * Grid click handler for VHomeMagicFinger that acts only when a listener is set.
 */
package com.pribelio.videoeffecs.ui;

import com.pribelio.videoeffecs.homeflow.OnGridItemClickListener;

final class FingerItemClickListener implements OnGridItemClickListener {

    final VHomeMagicFinger finger;

    FingerItemClickListener(VHomeMagicFinger finger) {
        this.finger = finger;
    }

    @Override
    public final void onItemClick(int pos) {
        // pos must lie in 0..size-1 of magicBeans, so -1 or an index past the end is ignored.
        if (this.finger.listener != null && pos >= 0 && pos < this.finger.magicBeans.size()) {
            FingerItem listener = this.finger.listener;
            this.finger.magicBeans.get(pos);
        }
    }
}
