/*
 * Recomputes a fixed text view's text rectangle and reapplies its selection end, first centering
 * the caret and running presetting while the view is not yet ready.
 */
package org.dorvatia.lib.edit;

final class LayoutUpdateRunnable implements Runnable {
    final VepTextFixedView2 view;

    LayoutUpdateRunnable(final VepTextFixedView2 vepTextFixedView2) {
        this.view = vepTextFixedView2;
    }

    @Override
    public void run() {
        // Skipped until both the text block and the view rectangle exist.
        if (this.view.textBlock == null || this.view.viewRect == null) {
            return;
        }
        if (!this.view.ready) {
            this.view.scrollController.centerCaret(this.view.getWidth(), this.view.getHeight());
            this.view.presetting();
        }
        this.view.textRect = this.view.computeTextRect();
        this.view.setSelection(this.view.getSelectionEnd());
    }
}
