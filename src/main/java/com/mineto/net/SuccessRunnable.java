/*
 * Delivers a successful response to the request's callback after HttpRequest posts it; it is only
 * created when a callback is set.
 */
package com.mineto.net;

class SuccessRunnable implements Runnable {
    final HttpRequest request;
    final String response;

    SuccessRunnable(HttpRequest request, String response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        this.request.callback.onResponse(this.request.responseCode, this.response);
    }
}
