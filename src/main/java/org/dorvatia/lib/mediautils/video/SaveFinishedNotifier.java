/*
 * Broadcasts the finished state after a successful save, which StateDispatchTask chooses for
 * native result 0, then sets stopRequested and stops the service.
 */
package org.dorvatia.lib.mediautils.video;

import android.content.Intent;
import android.util.Log;

final class SaveFinishedNotifier implements Runnable {
    final VepReverseService service;

    SaveFinishedNotifier(VepReverseService svc) {
        service = svc;
    }

    public final void run() {
        // The state tasks share one intent, so it is created once and only the state extra differs
        // between them.
        if (service.broadcastIntent == null) {
            service.broadcastIntent = new Intent(VepReverseService.BROADCAST_ACTION);
        }
        if (service.broadcastIntent != null) {
            Log.e("ReverseService", "Save video onProcFinish !!!");
            service.broadcastIntent.putExtra("state", VepReverseService.STATE_FINISHED);
            service.sendBroadcast(service.broadcastIntent);
            service.stopRequested = true;
            service.stopSelf();
        }
    }
}
