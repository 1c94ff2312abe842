/*
 * When tapped, resets the edit view's tabs and then reloads the text view's current text block
 * into the edit view.
 */
package org.dorvatia.lib.edit;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final VepEditTextView2 editView;

    ReloadClickListener(final VepEditTextView2 vepEditTextView2) {
        this.editView = vepEditTextView2;
    }

    @Override
    public void onClick(final View v) {
        this.editView.resetTabs();
        this.editView.reloadText(this.editView.textView.getTextBlock());
    }
}
