/*
 * Posted task that toggles the effect activity's layout, reaching the activity through the panel
 * click listener.
 */
package org.dorvatia.lib.videoeffect;

final class PanelRunnable implements Runnable {
    final PanelClickListener outer;
    PanelRunnable(PanelClickListener panelClickListener){
        this.outer = panelClickListener;
    }

    @Override
    public final void run() {
        this.outer.outer.toggleLayout();
    }
}
