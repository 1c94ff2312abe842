/*
 * Callbacks from DownloadDialog for finished progress and for a cancel tap.
 */
package org.dorvatia.lib.slideshow.gif;

public interface DownloadDialogListener {
    void onComplete(boolean result);

    void onCancel(boolean result);
}
