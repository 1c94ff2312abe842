/*
 * Receives a host check outcome, with the caller's index echoed back.
 */
package com.mineto.core;

public interface HostCheckCallback {
    void onResult(boolean isSuccess, int resetHostCode, String hostUrl);
}
