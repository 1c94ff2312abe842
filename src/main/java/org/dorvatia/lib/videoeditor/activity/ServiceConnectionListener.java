/*
 * Service connection that stores the bound ServiceBinder on the activity as videoStreamReader when
 * connected. It resets the field to null on disconnect, so the field reads null whenever the
 * service is unbound.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.dorvatia.lib.mediautils.video.ServiceBinder;

/** Connects the activity to the background {@link ServiceBinder}. */
final class ServiceConnectionListener implements ServiceConnection {

    /** Owning reverse activity instance. */
    private final VepVideoReverseActivity activity;

    ServiceConnectionListener(VepVideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast expects the bound service to return a ServiceBinder; any other binder type
        // throws ClassCastException.
        activity.videoStreamReader = (ServiceBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.videoStreamReader = null;
    }
}
