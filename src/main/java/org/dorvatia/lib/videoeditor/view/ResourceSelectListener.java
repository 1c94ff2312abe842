package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

/**
 * Called by TransImageListAdapter when a resource's thumbnail is missing from the loader.
 */
public interface ResourceSelectListener {
    void onResourceSelected(VeInputRes res);
}
