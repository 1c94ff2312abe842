/*
 * Receives a scan's VideoLibrary, or null when MediaStoreScanner failed.
 */
package org.dorvatia.lib.video.media;

public interface MediaScanCallback {
  public abstract void onScanned( VideoLibrary videoLibrary );
}
