/*
 * Turns the native reverser's per-step percentage into an overall percentage. It broadcasts that
 * value from VepReverseService as a STATE_PROGRESS intent with a step extra, which
 * ReverseStateReceiver passes on to the ReverseListener.
 */
package org.dorvatia.lib.mediautils.video;

import android.content.Intent;
import android.util.Log;

import org.dorvatia.lib.mediautils.video.jninative.VepReverseParam;
import org.dorvatia.lib.mediautils.video.jninative.VepReverseUtils;

final class ReverseProgressListener implements
        VepReverseUtils.OnReverseUtilsListener {
    final VepReverseService service;
    /**
     * Divisor of the overall formula; VepReverseService passes the total cut length in
     * milliseconds here.
     */
    final int totalSegments;
    final VepReverseParam param;

    ReverseProgressListener(VepReverseService s, VepReverseParam p, int t) {
        service = s;
        param = p;
        totalSegments = t;
    }

    @Override
    public void onReverseUtilsProcessing(int value) {
        Log.d("ReverseService",
                "onReverseUtilsProcessing:proc  " + String.valueOf(value));

        int lastTotalUsedCutBYms = service.completedSegments * 3000;
        float segmentScale = value / 100.0f;
        int thisSegmentCutBYms = param.totalCutMs;
        // The result is ((completedSegments * 3000 + totalCutMs * value / 100) / totalSegments) *
        // 100. Example: with 9000 ms, no finished segment and value 50, this gives 4500 / 9000 *
        // 100 = 50.
        int procVisi = (int) (((lastTotalUsedCutBYms + thisSegmentCutBYms * segmentScale) / totalSegments) * 100);
        Log.d("ReverseService", "onReverseUtilsProcessing:cutBYms  "
                + String.valueOf(3000));
        Log.d("ReverseService",
                "onReverseUtilsProcessing:procVisi  " + String.valueOf(procVisi));
        // Values of 100 or more are not broadcast; the shared broadcastIntent is reused, with its
        // extras overwritten each time.
        if (procVisi < 100) {
            if (service.broadcastIntent == null)
                service.broadcastIntent = new Intent(
                        VepReverseService.BROADCAST_ACTION);
            if (service.broadcastIntent != null) {
                service.broadcastIntent.putExtra("step", procVisi);
                service.broadcastIntent.putExtra("state",
                        VepReverseService.STATE_PROGRESS);
                service.sendBroadcast(service.broadcastIntent);
            }
        }

    }
}
