/*
 * Requests a layout of the held list view each time it runs, so that request can be handed around
 * as a Runnable.
 */
package org.dorvatia.lib.view;

final class ResHorizontalLayoutRunnable
implements Runnable {

    ResHorizontalLayoutRunnable(VepResHorizontalListView listView)
    {
        this.listView = listView;
    }
    
    @Override
    public final void run() {
        listView.requestLayout();
    }
    
    final VepResHorizontalListView listView;
}
