/*
 * Posted by StickerClickListener; opens the overlay panel with the value 1, the same value the
 * click stores in stickerMode.
 */
package org.dorvatia.lib.videoeditor.activity;

final class ShowStickerPanelTask implements Runnable
{
    final StickerClickListener listener;
    
    ShowStickerPanelTask(final StickerClickListener l) {
        this.listener = l;
    }
    
    @Override
    public final void run() {
        VepVideoEditorActivity.showOverlayPanel(listener.activity, 1);
    }
}
