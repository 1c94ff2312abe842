/*
 * Refreshes the seek bar range and the time labels from the part of the video that is actually
 * played, measuring position from its start time.
 */
package org.dorvatia.lib.videoeffect;

final class PlayerTimeUpdater implements Runnable {
    final PlayerListener owner;

    PlayerTimeUpdater(PlayerListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.videoShowView != null) {
            int as = this.owner.activity.videoShowView.getPlayDuration();
            // position relative to the start of the played range
            int curTime = this.owner.activity.videoShowView.getCurrentPosition() - this.owner.activity.videoShowView.getStartTime();

            // The maximum is the played range length, not the full video; a position of 75000 ms
            // with a start of 10000 ms gives 65000 and shows 01:05.
            this.owner.activity.timeSeekBar.setMax(as);
            this.owner.activity.currentTimeView.setText(String.format("%02d:%02d",
                    curTime / 1000 / 60,
                    curTime / 1000 % 60));
            this.owner.activity.totalTimeView.setText(String.format("%02d:%02d",
                    as / 1000 / 60,
                    as / 1000 % 60));
        }
    }
}
