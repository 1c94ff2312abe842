/*
 * Posted one second after FilterApplyListener applies a filter; redraws the activity's image list
 * if it exists.
 */
package org.dorvatia.lib.videoeditor.activity;

final class RefreshAfterFilterTask implements Runnable
{
    final FilterApplyListener listener;
    
    RefreshAfterFilterTask(final FilterApplyListener l) {
        this.listener = l;
    }
    
    @Override
    public final void run() {
        if (listener.activity.imageListView != null) {
            listener.activity.imageListView.notifyDataChanged();
        }
    }
}
