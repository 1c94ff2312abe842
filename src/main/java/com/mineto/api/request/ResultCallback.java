/*
 * Receives the ApiRequest outcome: a parsed response, or an error code and message.
 */
package com.mineto.api.request;

import com.mineto.internal.ads.model.ResponseParser;

public interface ResultCallback {
    void onSuccess(ResponseParser response);

    void onError(int code, String msg);
}
