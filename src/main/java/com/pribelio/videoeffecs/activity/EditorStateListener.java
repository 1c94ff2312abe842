/*
 * On confirm, hides the bottom panels, clears stickerView, then opens the next editor chosen by
 * bottomBarType. Type 1 opens the sticker bar, type 2 adds a text when instaTextView exists and
 * getFonts is non-empty, and type 3 opens the GIF library. Close only hides the panels.
 */
package com.pribelio.videoeffecs.activity;

import com.pribelio.videoeffecs.ui.BottomStickerListener;

import org.dorvatia.lib.text.VepInstaTextView2;

final class EditorStateListener implements BottomStickerListener {
    final VMainActivity activity;

    EditorStateListener(VMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.hideBottomPanels();
        activity.stickerView = null;
        switch(activity.bottomBarType) {
            case 1:
                activity.showStickerBar();
                break;
            case 2:
                if(activity.instaTextView != null && VepInstaTextView2.getFonts() != null && VepInstaTextView2.getFonts().size() > 0) {
                    activity.instaTextView.addText();
                }
                break;
            case 3:
                activity.openGifLibrary();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onClose() {
        activity.hideBottomPanels();
    }
}
