/*
 * Receives the MediaIndex that a media scan produced once the scan is finished.
 */
package org.belvonix.pick;

public interface ScanListener {
    void onScanFinished(MediaIndex mediaIndex);

}
