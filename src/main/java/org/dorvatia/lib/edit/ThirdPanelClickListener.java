/*
 * Opens the third panel when its tab is tapped and takes the text view out of input mode; a tap on
 * the already selected tab does nothing.
 */
package org.dorvatia.lib.edit;

import android.view.View;

final class ThirdPanelClickListener implements View.OnClickListener {
    final VepEditTextView2 editView;

    ThirdPanelClickListener(final VepEditTextView2 vepEditTextView2) {
        this.editView = vepEditTextView2;
    }

    @Override
    public void onClick(final View v) {
        if (!this.editView.thirdTab.isSelected()) {
            // resetTabs is called before the new panel and tab state are set, so that state is
            // applied last.
            this.editView.resetTabs();
            this.editView.thirdPanel.setVisibility(View.VISIBLE);
            this.editView.thirdTab.setSelected(true);
            if (this.editView.textView.isInputMode()) {
                this.editView.textView.setInputMode(false);
            }
        }
    }
}
