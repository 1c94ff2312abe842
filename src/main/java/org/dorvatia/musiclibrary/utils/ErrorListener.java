/*
 * Callback with no arguments, called when a download fails.
 */
package org.dorvatia.musiclibrary.utils;

public interface ErrorListener {

    void onError();
}
