package org.dorvatia.lib.videoeditor.res;

/**
 * Result of a theme catalogue request.
 */
interface ThemeRequestListener {
    void onSuccess(String json);

    void onFailure();
}
