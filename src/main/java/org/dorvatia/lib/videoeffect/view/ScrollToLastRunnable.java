/*
 * Posted by setFilterSource with a 400 ms delay, it smooth-scrolls the list to the last effect,
 * and does nothing when the list or store is missing or empty.
 */
package org.dorvatia.lib.videoeffect.view;

final class ScrollToLastRunnable implements Runnable {
    final SpecialEffectView view;

    ScrollToLastRunnable(SpecialEffectView view) {
        this.view = view;
    }

    public final void run() {
        if(this.view.listView != null && this.view.filterSource != null && this.view.filterSource.size() > 0) {
            this.view.listView.smoothScrollToPosition(this.view.filterSource.size() - 1);
        }

    }
}
