/*
 * Queued on inputList by LoadTimelineTask before runPending, it refreshes the preview player.
 */
package org.dorvatia.lib.videoeditor.activity;

final class RefreshTimelineTask implements Runnable
{
    final LoadTimelineTask loadTask;
    
    RefreshTimelineTask(final LoadTimelineTask t) {
        this.loadTask = t;
    }
    
    @Override
    public final void run() {
        loadTask.activity.videoView.refreshPlayer();
    }
}
