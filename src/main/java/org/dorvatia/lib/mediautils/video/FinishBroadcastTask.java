/*
 * Broadcasts the unsupported-format state, then sets stopRequested and stops the service;
 * StateDispatchTask posts it when the native result is 254.
 */
package org.dorvatia.lib.mediautils.video;

import android.content.Intent;

final class FinishBroadcastTask implements Runnable {
    final VepReverseService service;

    FinishBroadcastTask(VepReverseService svc) {
        service = svc;
    }

    public final void run() {
        // Whichever state task runs first builds this intent; later tasks reuse it and overwrite
        // its state extra.
        if (service.broadcastIntent == null) {
            service.broadcastIntent = new Intent(VepReverseService.BROADCAST_ACTION);
        }
        if (service.broadcastIntent != null) {
            service.broadcastIntent.putExtra("state", VepReverseService.STATE_UNSUPPORTED_FORMAT);
            service.sendBroadcast(service.broadcastIntent);
            service.stopRequested = true;
            service.stopSelf();
        }
    }
}
