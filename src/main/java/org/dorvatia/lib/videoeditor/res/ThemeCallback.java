/*
 * Single-method callback that signals a theme operation has finished, passing no result or error.
 */
package org.dorvatia.lib.videoeditor.res;

public interface ThemeCallback {
    void onFinish();
}
