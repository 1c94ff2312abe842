/*
 * Broadcasts the low-memory state, which StateDispatchTask chooses for native result 253, then
 * sets stopRequested and stops the service.
 */
package org.dorvatia.lib.mediautils.video;

import android.content.Intent;

final class StateBroadcastTask implements Runnable {
    final VepReverseService service;

    StateBroadcastTask(VepReverseService svc) {
        service = svc;
    }

    public final void run() {
        // Created once and shared with the other state tasks; only the state extra is replaced.
        if (service.broadcastIntent == null) {
            service.broadcastIntent = new Intent(VepReverseService.BROADCAST_ACTION);
        }
        if (service.broadcastIntent != null) {
            service.broadcastIntent.putExtra("state", VepReverseService.STATE_LOW_MEMORY);
            service.sendBroadcast(service.broadcastIntent);
            service.stopRequested = true;
            service.stopSelf();
        }
    }
}
