/*
 * Forwarding source that counts bytes as they pass and reports the running total after every read.
 */
package org.dorvatia.musiclibrary.utils;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

final class ProgressSource extends ForwardingSource {

    final ProgressResponseBody body;
    long totalRead = 0;

    ProgressSource(ProgressResponseBody body, Source source) {
        super(source);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long result = super.read(sink, byteCount);
        // Reads of 8192 and 100 bytes, then -1, report 8192, 8292 and then 8292 with done set to
        // true.
        totalRead += (result != -1) ? result : 0;
        body.listener.onProgress(totalRead, body.contentLength(), (result == -1));
        return result;
    }
}
