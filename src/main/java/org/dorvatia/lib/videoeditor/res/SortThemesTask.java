/*
 * Sorts the manager's shared theme list in place by sort key, then passes that same list to the
 * listener if one is set.
 */
package org.dorvatia.lib.videoeditor.res;

import java.util.Collections;

final class SortThemesTask implements Runnable {

    final ThemeManager2 owner;
    final ThemeListListener listener;

    SortThemesTask(ThemeManager2 owner, ThemeListListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Collections.sort is stable, so themes with equal keys keep their parse order.
        Collections.sort(owner.themes, new ThemeSortComparator(this));

        if (listener != null) {
            listener.onThemesLoaded(owner.themes);
        }
    }
}
