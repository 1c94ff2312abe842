/*
 * Puts the edit view into keyboard mode when its keyboard tab is tapped, and ignores taps while
 * that tab is already selected.
 */
package org.dorvatia.lib.edit;

import android.view.View;

final class EditFocusClickListener implements View.OnClickListener {
    final VepEditTextView2 editView;

    EditFocusClickListener(final VepEditTextView2 vepEditTextView2) {
        this.editView = vepEditTextView2;
    }

    @Override
    public void onClick(final View v) {
        if (!this.editView.keyboardTab.isSelected()) {
            this.editView.resetTabs();
            // The soft keyboard is requested for the text view itself, and the edit view is told
            // it was shown before the tab is marked selected.
            this.editView.inputMethodManager.showSoftInput(this.editView.textView, 0);
            this.editView.performKeyboardShown();
            this.editView.keyboardTab.setSelected(true);
            if (!this.editView.textView.isInputMode()) {
                this.editView.textView.setInputMode(true);
            }
        }
    }
}
