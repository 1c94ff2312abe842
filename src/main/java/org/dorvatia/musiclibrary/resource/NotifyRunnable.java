/*
 * Task the update receiver posts to the main looper. It hands the received broadcast intent to the
 * receiver's observable, which marks itself changed before notifying. Every RowHolder registered
 * at that moment then gets update called with the intent on the main thread.
 */
package org.dorvatia.musiclibrary.resource;

import android.content.Intent;

final class NotifyRunnable implements Runnable
{
    final VepMLMusicListAdapter.UpdateBroadcastReceiver receiver;
    final Intent intent;

    NotifyRunnable(
            final VepMLMusicListAdapter.UpdateBroadcastReceiver vepmlmusiclistadapterupdatebroadcastreceiver,
            final Intent intent)
    {
        receiver = vepmlmusiclistadapterupdatebroadcastreceiver;
        this.intent = intent;
    }

    @Override
    public final void run()
    {
        receiver.observable.notifyObservers(intent);
    }
}
