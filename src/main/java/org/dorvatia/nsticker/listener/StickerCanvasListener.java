package org.dorvatia.nsticker.listener;

import org.dorvatia.nsticker.gesture.StickerListener;

/**
 * The callbacks of a {@link org.dorvatia.nsticker.core.VepNStickerCanvasView}, the same set as
 * {@link StickerListener}.
 */
public interface StickerCanvasListener extends StickerListener {
}
