/*
 * Callbacks through which a sticker panel reports a download starting, its progress, and the
 * finished item with its label.
 */
package org.dorvatia.nsticker.online;

import org.dorvatia.lib.res.AbstractResItem;

public interface StickerDownloadCallback {
   void onDownloadFinished(String label, AbstractResItem item);

   void onDownloadProgress(int progress);

   void onDownloadStart();
}
