/*
 * Receives values through onColorSelected and stores each one in the owner's selectedColor first,
 * so a later play click can resend it.
 */
package org.dorvatia.lib.videoeffect.view;

import org.dorvatia.lib.bg.view.OnColorSelectedListener;

final class RangeValueListener implements OnColorSelectedListener {

    RangeValueListener(VideoBarView owner) {
        this.owner = owner;
    }

    final VideoBarView owner;

    @Override
    public final void onColorSelected(int value) {
        this.owner.selectedColor = value;

        // If a listener is specified dispatch the event.
        if (this.owner.listener != null) {
            // When ready, this hands off to VideoBarView.access$2400 and returns, skipping both
            // onSeekChanged and ShowPanelTask. With no listener set, the panel task still runs.
            if (this.owner.ready) {
                VideoBarView.access$2400(this.owner);
                return;
            }
            this.owner.listener.onSeekChanged(value);
        }

        // Show the panel.
        this.owner.handler.post(new ShowPanelTask(this));
    }
}
