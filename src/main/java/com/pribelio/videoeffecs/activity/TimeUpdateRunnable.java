/*
 * Updates the position label and scrolls the video strip to the given progress, but only while the
 * strip's scroll is not locked. For example, a time of 125000 shows "02:05".
 */
package com.pribelio.videoeffecs.activity;

final class TimeUpdateRunnable implements Runnable {
    final VMainActivity activity;
    final int time;
    final int progress;
    final int index;

    TimeUpdateRunnable(VMainActivity activity, int time, int progress, int index) {
        this.activity = activity;
        this.time = time;
        this.progress = progress;
        this.index = index;
    }

    @Override
    public final void run() {
        if(!this.activity.videoRecyclerView.isScrollLocked()) {
            this.activity.positionText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(this.time / 1000 / 60), Integer.valueOf(this.time / 1000 % 60)}));
            this.activity.videoRecyclerView.scrollToItem(this.progress);
        }

    }
}
