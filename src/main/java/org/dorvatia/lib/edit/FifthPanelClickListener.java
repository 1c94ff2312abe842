/*
 * Opens the fifth panel when its tab is tapped and takes the text view out of input mode; a tap on
 * the already selected tab does nothing.
 */
package org.dorvatia.lib.edit;

import android.view.View;

final class FifthPanelClickListener implements View.OnClickListener {
    final VepEditTextView2 editView;

    FifthPanelClickListener(final VepEditTextView2 vepEditTextView2) {
        this.editView = vepEditTextView2;
    }

    @Override
    public void onClick(final View v) {
        if (!this.editView.fifthTab.isSelected()) {
            // resetTabs is called before the new panel and tab state are set, so that state is
            // applied last.
            this.editView.resetTabs();
            this.editView.fifthPanel.setVisibility(View.VISIBLE);
            this.editView.fifthTab.setSelected(true);
            if (this.editView.textView.isInputMode()) {
                this.editView.textView.setInputMode(false);
            }
        }
    }
}
