package com.andview.refreshview.utils;

/**
 * Stand-in for the XRefreshView library's start-up call (not served): turns the library's debug
 * log off.
 */
public final class RefreshViewSetup {
    private RefreshViewSetup() {
    }

    public static void init() {
        com.andview.refreshview.XRefreshView.logEnabled = false;
    }
}
