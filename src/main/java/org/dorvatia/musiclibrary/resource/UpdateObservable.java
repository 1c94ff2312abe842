/*
 * Observable owned by the update receiver whose notifyObservers always marks it changed first.
 * java.util.Observable skips notification unless it is marked changed, so each call reaches every
 * registered observer.
 */
package org.dorvatia.musiclibrary.resource;

import java.util.Observable;

final class UpdateObservable extends Observable
{
    final VepMLMusicListAdapter.UpdateBroadcastReceiver receiver;

    UpdateObservable(
            final VepMLMusicListAdapter.UpdateBroadcastReceiver receiver)
    {
        super();
        this.receiver = receiver;
    }

    @Override
    public final void notifyObservers(final Object data)
    {
        setChanged();
        super.notifyObservers(data);
    }

}
