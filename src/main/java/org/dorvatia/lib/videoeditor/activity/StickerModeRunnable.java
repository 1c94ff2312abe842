package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.slideshow.module.sticker.StickerItem;

/**
 * Opens the bottom panel that matches a sticker item's type. Type 1 opens STICKER, 2 opens TEXT,
 * and any other value opens GIF. The item must be non-null.
 */
final class StickerModeRunnable implements Runnable {
    final VepVideoEditorActivity activity;
    final StickerItem mode;
    StickerModeRunnable(VepVideoEditorActivity act,StickerItem item){
    	activity = act;
    	mode = item;
    }
    @Override
    public final void run() {
        if (mode.type == 1) {
        	activity.showPanel(VeBottomTypes.STICKER);
        } else if (mode.type == 2) {
        	activity.showPanel(VeBottomTypes.TEXT);
        } else {
        	activity.showPanel(VeBottomTypes.GIF);
        }
    }
}
