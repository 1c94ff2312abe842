/*
 * Resolves one host name on a worker thread and tells the callback whether the lookup worked,
 * echoing the index it was given.
 */
package com.mineto.core;

import com.mineto.thread.BackgroundTask;
import com.mineto.internal.util.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;

class HostCheckTask extends BackgroundTask {
    final String host;
    final HostCheckCallback callback;
    final int index;
    final UrlHelper urlHelper;

    HostCheckTask(UrlHelper urlHelper, String host, HostCheckCallback check, int index) {
        this.urlHelper = urlHelper;
        this.host = host;
        this.callback = check;
        this.index = index;
    }

    @Override
    protected void doInBackground() {
        try {
            // Only UnknownHostException is caught; success passes the host back, failure passes
            // null, and in both cases the callback runs on this worker thread.
            InetAddress address = InetAddress.getByName(this.host);
            address.getHostAddress();
            this.callback.onResult(true, this.index, this.host);
        } catch (UnknownHostException e) {
            Logger.errorThrowable(e);
            this.callback.onResult(false, this.index, (String)null);
        }

    }

    @Override
    protected void onError(Throwable e) {
    }

    @Override
    protected void onFinish() {
    }
}
