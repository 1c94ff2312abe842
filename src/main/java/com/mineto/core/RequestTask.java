/*
 * Sends one tracking URL as a POST: the URL is signed by UrlBuilder and the device parameters
 * built from the reporter's context form the request body.
 */
package com.mineto.core;

import com.mineto.net.HttpMethod;
import com.mineto.net.HttpRequest;
import com.mineto.thread.BackgroundTask;
import com.mineto.url.UrlBuilder;
import com.mineto.internal.util.DeviceInfo;

class RequestTask extends BackgroundTask {
    final String url;
    final TrackingReporter reporter;

    RequestTask(TrackingReporter reporter, String url) {
        this.reporter = reporter;
        this.url = url;
    }

    @Override
    protected void doInBackground() {
        HttpRequest request = new HttpRequest(UrlBuilder.signUrl(this.url), HttpMethod.POST);
        request.setParams(DeviceInfo.buildRequestParams(this.reporter.context));
        // No callback is set, so neither the response nor a failure is passed on; start(false)
        // queues the HTTP request as a task of its own.
        request.start(false);
    }

    @Override
    protected void onError(Throwable e) {
    }

    @Override
    protected void onFinish() {
    }
}
