/*
 * Callbacks an ImageListAdapter makes when a row's delete icon is tapped and when a row lacks its
 * thumbnail.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

public interface ItemActionListener {
    void onItemRemoved(int pos);
    void onThumbnailNeeded(VeInputRes res);
}
