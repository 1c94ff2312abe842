/*
 * Network interceptor that passes the request on unchanged and swaps the response body for a
 * ProgressResponseBody. As a result, every read of the body reports progress to the listener.
 */
package org.dorvatia.musiclibrary.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class ProgressInterceptor implements Interceptor {

    final ProgressListener listener;

    ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }
}
