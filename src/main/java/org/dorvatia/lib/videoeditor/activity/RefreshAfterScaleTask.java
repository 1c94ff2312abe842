/*
 * Posted one second after EditActionListener changes clip fit modes; redraws the image list if it
 * exists.
 */
package org.dorvatia.lib.videoeditor.activity;

final class RefreshAfterScaleTask implements Runnable
{
    final EditActionListener listener;
    
    RefreshAfterScaleTask(final EditActionListener l) {
        this.listener = l;
    }
    
    @Override
    public final void run() {
        if (listener.activity.imageListView != null) {
            listener.activity.imageListView.notifyDataChanged();
        }
    }
}
