/*
 * Receives an HTTP request's status code with its response text or error.
 */
package com.mineto.net;

public interface HttpCallback {
    void onResponse(int scCode, String response);
    void onError(int scCode, Throwable throwable);
}
