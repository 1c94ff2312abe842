/*
 * OkHttp callback that tells an optional ErrorListener about failures. onFailure() reports every
 * transport error. onResponse() reads the body and reports an error only if the read throws.
 * FileDownloadCallback overrides onResponse() and sends its own failures through onFailure().
 */
package org.dorvatia.musiclibrary.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

class DownloadCallback implements Callback {

    private Request request;
    ErrorListener callback;

    DownloadCallback(Request request, ErrorListener callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (callback != null) {
            try {
                // string() reads the whole body and closes it; the text itself is discarded.
                response.body().string();
            } catch (Exception e) {
                response.request();
                callback.onError();
            }
        }
    }
}
