/*
 * Gives bound clients a way to stop processing: shutdown clears running, which SegmentCutTask
 * checks before each segment, detaches the native listener and asks the native side to stop.
 */
package org.dorvatia.lib.mediautils.video;

import android.os.Binder;
import android.util.Log;

public final class ServiceBinder extends Binder {
    final VepReverseService service;

    public ServiceBinder(VepReverseService svc) {
        service = svc;
    }

    public final void shutdown() {
        service.running = false;
        Log.i("ReverseService", "-----------ConvertService-onDestroy--------------");
        if (service.reverseUtils != null) {
            service.reverseUtils.setNullL();
            service.reverseUtils.stopProc(0);
        }
    }
}
