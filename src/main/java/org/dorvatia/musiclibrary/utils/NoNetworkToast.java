/*
 * Runnable that shows the no-network toast for a long duration. isNetworkAvailable() posts it to
 * the main looper, so that method can be called from any thread.
 */
package org.dorvatia.musiclibrary.utils;

import android.content.Context;
import android.widget.Toast;

import org.dorvatia.lib.musiclibrary.R;

final class NoNetworkToast implements Runnable {

    final Context context;

    NoNetworkToast(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, R.string.no_network_connection_toast, Toast.LENGTH_LONG).show();
    }
}
