/*
 * Opens the fourth panel when its tab is tapped and takes the text view out of input mode; a tap
 * on the already selected tab does nothing.
 */
package org.dorvatia.lib.edit;

import android.view.View;

final class FourthPanelClickListener implements View.OnClickListener {
    final VepEditTextView2 editView;

    FourthPanelClickListener(final VepEditTextView2 vepEditTextView2) {
        this.editView = vepEditTextView2;
    }

    @Override
    public void onClick(final View v) {
        if (!this.editView.fourthTab.isSelected()) {
            this.editView.resetTabs();
            // Unlike the other panel tabs, this panel is shown through the edit view's showPanel
            // rather than a direct visibility change.
            this.editView.showPanel(this.editView.fourthPanel);
            this.editView.fourthTab.setSelected(true);
            if (this.editView.textView.isInputMode()) {
                this.editView.textView.setInputMode(false);
            }
        }
    }
}
