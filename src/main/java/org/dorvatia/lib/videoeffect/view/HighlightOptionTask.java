/*
 * Selects the option image for optionId on ReverseCutBarView and clears the other four. It is
 * posted through the host's handler by highlightOption, so the change lands on a later looper
 * pass. Ids 1 to 4 map to originalView, fullView, fitView and shadowView. Any other id, including
 * the 5 sent by ShadowHorizontalClickListener, selects shadowHorizontalView.
 */
package org.dorvatia.lib.videoeffect.view;

final class HighlightOptionTask implements Runnable {

    HighlightOptionTask(ReverseCutBarView host, int optionId) {
        this.host = host;
        this.optionId = optionId;
    }

    final ReverseCutBarView host;
    final int optionId;

    @Override
    public final void run() {
        // Each branch writes all five views that are present, so no earlier selection survives a
        // change of option.
        if (this.optionId == 1) {
            if (this.host.originalView != null)
                this.host.originalView.setSelected(true);

            if (this.host.fullView != null)
                this.host.fullView.setSelected(false);

            if (this.host.fitView != null)
                this.host.fitView.setSelected(false);

            if (this.host.shadowView != null)
                this.host.shadowView.setSelected(false);

            // shadowHorizontalView is dereferenced without a null check in every branch, so it
            // must be set before any highlight runs.
            this.host.shadowHorizontalView.setSelected(false);
        } else if (this.optionId == 2) {
            if (this.host.originalView != null)
                this.host.originalView.setSelected(false);

            if (this.host.fullView != null)
                this.host.fullView.setSelected(true);

            if (this.host.fitView != null)
                this.host.fitView.setSelected(false);

            if (this.host.shadowView != null)
                this.host.shadowView.setSelected(false);

            this.host.shadowHorizontalView.setSelected(false);
        } else if (this.optionId == 3) {
            if (this.host.originalView != null)
                this.host.originalView.setSelected(false);

            if (this.host.fullView != null)
                this.host.fullView.setSelected(false);

            if (this.host.fitView != null)
                this.host.fitView.setSelected(true);

            if (this.host.shadowView != null)
                this.host.shadowView.setSelected(false);

            this.host.shadowHorizontalView.setSelected(false);
        } else if (this.optionId == 4) {
            if (this.host.originalView != null)
                this.host.originalView.setSelected(false);

            if (this.host.fullView != null)
                this.host.fullView.setSelected(false);

            if (this.host.fitView != null)
                this.host.fitView.setSelected(false);

            if (this.host.shadowView != null)
                this.host.shadowView.setSelected(true);

            this.host.shadowHorizontalView.setSelected(false);
        } else {
            // Fallback branch for ids outside 1 to 4: only shadowHorizontalView ends up selected.
            if (this.host.originalView != null)
                this.host.originalView.setSelected(false);

            if (this.host.fullView != null)
                this.host.fullView.setSelected(false);

            if (this.host.fitView != null)
                this.host.fitView.setSelected(false);

            if (this.host.shadowView != null)
                this.host.shadowView.setSelected(false);

            this.host.shadowHorizontalView.setSelected(true);
        }
    }
}
