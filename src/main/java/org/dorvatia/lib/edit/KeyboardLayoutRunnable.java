/*
 * Sizes the edit view's areas once the given width and height are known, but only while a keyboard
 * is requested and the input method is active. The content area takes the given size. The text
 * view gets either the stored fixed size or the screen width by the height left under the toolbar,
 * and the panel area gets what remains of totalHeight. A shown, visible panel is closed when no
 * height remains, and the panel is shown whenever panelShown is false after that step. The layout
 * callback is notified last, after every size is set.
 */
package org.dorvatia.lib.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.dorvatia.lib.material.ImageBackgroundConfig;
import org.dorvatia.lib.utils.DisplayUtils;

final class KeyboardLayoutRunnable implements Runnable {
    final VepEditTextView2 editView;
    final int width;
    final int height;

    KeyboardLayoutRunnable(final VepEditTextView2 vepEditTextView2, final int width, final int height) {
        this.editView = vepEditTextView2;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        // Without a keyboard request, or with an inactive input method, the posted size is
        // ignored.
        if (this.editView.inputMethodManager != null && this.editView.keyboardRequested) {
            if (this.editView.inputMethodManager.isActive()) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.width, this.height);
                this.editView.contentLayout.setLayoutParams(lp);
                this.editView.toolbarHeight = this.editView.toolbar.getLayoutParams().height;
                // This is a shared static height: a height of 900 with a 120-pixel toolbar leaves
                // 780, which also becomes the text view's height when there is no fixed size.
                ImageBackgroundConfig.editAreaHeight = this.height - this.editView.toolbarHeight;
                RelativeLayout.LayoutParams tempLayoutParams = (RelativeLayout.LayoutParams) this.editView.textView.getLayoutParams();
                if (this.editView.hasFixedSize) {
                    tempLayoutParams.width = this.editView.fixedWidth;
                    tempLayoutParams.height = this.editView.fixedHeight;
                    tempLayoutParams.topMargin = this.editView.fixedTopMargin;
                } else {
                    tempLayoutParams.width = DisplayUtils.getScreenWidth(this.editView.context);
                    tempLayoutParams.height = ImageBackgroundConfig.editAreaHeight;
                    tempLayoutParams.topMargin = 0;
                }
                // The panel gets the part of totalHeight the content does not use: totalHeight
                // 1500 and height 900 leave 600 for the panel.
                int height_panel_lp = this.editView.totalHeight - this.height;
                if (this.editView.panelShown && this.editView.getVisibility() == View.VISIBLE && height_panel_lp == 0) {
                    this.editView.closePanel();
                }
                if (!this.editView.panelShown) {
                    this.editView.performPanelShow();
                }
                lp = new LinearLayout.LayoutParams(this.width, height_panel_lp);
                this.editView.panelLayout.setLayoutParams(lp);
                // The callback fires only when both it and its target are set.
                if (this.editView.layoutCallback != null && this.editView.layoutTarget != null) {
                    this.editView.layoutCallback.onLayoutReady(this.editView.layoutTarget);
                }
            }
        }
    }
}
