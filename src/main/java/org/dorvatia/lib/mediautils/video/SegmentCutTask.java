/*
 * Cuts the param's time range into consecutive segments of up to 3000 ms, runs the native process
 * once per segment and writes each segment to its own file. The loop checks service.running before
 * each segment, so a stop aborts with no merge and no report. When the loop finishes or a segment
 * fails, the segment files are reversed, merged into the original output name and, if there were
 * several, deleted. CutCompleteTask is then posted to report lastResult.
 */
package org.dorvatia.lib.mediautils.video;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dorvatia.lib.mediautils.video.jninative.VepReverseParam;

final class SegmentCutTask implements Runnable {
    final VepReverseService service;
    final VepReverseParam param;
    final int segmentCount;

    SegmentCutTask(VepReverseService svc, VepReverseParam p, int count) {
        service = svc;
        param = p;
        segmentCount = count;
    }

    public final void run() {
        int baseStart = param.startMiSec;
        int totalEnd = param.endMiSec;
        String base = param.outputFileName;
        List<String> fileList = new ArrayList<>();
        int n = segmentCount;
        int i = 0;
        // Process the clip in 3-second segments, each written to its own file
        while (i < n) {
            if (!service.running) {
                return;
            }
            param.startMiSec = baseStart + i * 3000;
            // The last segment runs to the original end, so a remainder beyond whole segments is
            // kept; for example, 0 to 7500 ms with 3 segments gives 0-3000, 3000-6000 and
            // 6000-7500.
            if (i == n - 1) {
                param.endMiSec = totalEnd;
            } else {
                param.endMiSec = param.startMiSec + 3000;
            }
            // Clamps a segment that would pass the original end when segmentCount is too large for
            // the range.
            if (param.endMiSec > totalEnd) {
                param.endMiSec = totalEnd;
            }
            if (n == 1) {
                param.outputFileName = base;
            } else {
                param.outputFileName = new StringBuilder()
                    .append(base).append(i).append(".mp4").toString();
            }
            File f = new File(param.outputFileName);
            if (f.exists()) f.delete();
            fileList.add(param.outputFileName);
            param.totalCutMs = param.endMiSec - param.startMiSec;
            param.isCut = true;
            service.completedSegments = i;
            service.lastResult = service.reverseUtils.startProc(service.param);
            // A failed segment ends the loop, so its code is the one reported.
            if (service.lastResult != 0) break;
            i++;
        }
        if (service.running) {
            // Segments are joined in reverse order into the final output
            Collections.reverse(fileList);
            VideoMerger.mergeVideos(fileList, base);
            // With one segment the list holds the final output file itself, so deleting it would
            // remove the result.
            if (fileList.size() > 1) {
                for (String path : fileList) {
                    File f = new File(path);
                    if (f.exists()) f.delete();
                }
            }
            service.mainHandler.post(new CutCompleteTask(this));
        }
    }
}
