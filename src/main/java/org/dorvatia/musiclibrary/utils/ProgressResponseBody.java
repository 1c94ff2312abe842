/*
 * Response body that hands type and length to the wrapped body. source() wraps the wrapped source
 * in a ProgressSource the first time and caches the result. Every caller therefore shares one
 * buffer and one running byte count.
 */
package org.dorvatia.musiclibrary.utils;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

final class ProgressResponseBody extends ResponseBody {

    ProgressListener listener;
    private BufferedSource bufferedSource;
    private ResponseBody responseBody;

    ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        listener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Without this cache, each call would create a new count that starts again at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(this, responseBody.source()));
        }
        return bufferedSource;
    }
}
