/*
 * Posted one second after EditActionListener changes clip transitions or looping; redraws the
 * image list if it exists.
 */
package org.dorvatia.lib.videoeditor.activity;

final class RefreshAfterTransitionTask implements Runnable
{
    final EditActionListener listener;
    
    RefreshAfterTransitionTask(final EditActionListener l) {
        this.listener = l;
    }
    
    @Override
    public final void run() {
        if (listener.activity.imageListView != null) {
            listener.activity.imageListView.notifyDataChanged();
        }
    }
}
