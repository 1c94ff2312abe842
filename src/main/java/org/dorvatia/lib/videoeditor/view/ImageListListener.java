/*
 * Subclasses override only the callbacks they need; calling either one on this base class has no
 * effect.
 */
package org.dorvatia.lib.videoeditor.view;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

/**
 * Callbacks with empty default implementations.
 */
public class ImageListListener {

    public void onItemChanged(VeInputRes item,int position, int toIndex, int currentType) {
    }

    public void onClear() {
    }
}
