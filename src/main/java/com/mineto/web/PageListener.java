/*
 * Notified by HostWebViewClient at every page finish, failed or not.
 */
package com.mineto.web;

public interface PageListener {
    void onLoaded();
}
