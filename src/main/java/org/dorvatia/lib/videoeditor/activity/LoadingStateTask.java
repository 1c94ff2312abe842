/*
 * Posted by EditActionListener.setBusy; shows the activity's process dialog when loading is true
 * and dismisses it when loading is false.
 */
package org.dorvatia.lib.videoeditor.activity;

final class LoadingStateTask implements Runnable
{
    final EditActionListener listener;
    final boolean loading;
    
    LoadingStateTask(final EditActionListener l, final boolean loading) {
        this.listener = l;
        this.loading = loading;
    }
    
    @Override
    public final void run() {
        if (loading) {
            listener.activity.showProcessDialog();
        }
        else {
            listener.activity.dismissProcessDialog();
        }
    }
}
