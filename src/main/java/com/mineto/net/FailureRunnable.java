/*
 * Delivers a failed request's error to its callback after HttpRequest posts it, reading the
 * response code at run time.
 */
package com.mineto.net;

class FailureRunnable implements Runnable {
    final HttpRequest request;
    final Throwable throwable;

    FailureRunnable(HttpRequest request, Throwable throwable) {
        this.request = request;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        this.request.callback.onError(this.request.responseCode, this.throwable);
    }
}
