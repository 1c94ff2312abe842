/*
 * Receives bytes read so far, the body's content length (-1 if unknown), and whether the end was
 * reached.
 */
package org.dorvatia.musiclibrary.utils;

public interface ProgressListener {

    void onProgress(long sizeDownloaded, long totalSize, boolean done);
}
