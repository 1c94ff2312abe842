/*
 * Orders themes by ascending sortKey, so entries stored with -1 for a missing sort_num come first.
 */
package org.dorvatia.lib.videoeditor.res;

import java.util.Comparator;

import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

final class ThemeSortComparator implements Comparator<ThemeItem> {

    final SortThemesTask task;

    ThemeSortComparator(SortThemesTask task) {
        this.task = task;
    }

    @Override
    public final int compare(ThemeItem lhs, ThemeItem rhs) {
        final int compare;

        // A null on either side compares as equal to anything.
        if (lhs != null && rhs != null) {
            final int leftSort = lhs.sortKey;
            final int rightSort = rhs.sortKey;
            // Explicit comparison avoids the overflow that subtracting extreme keys could cause.
            // For example, 5 against -1 gives 1.
            compare = leftSort > rightSort ? 1 : leftSort < rightSort ? -1 : 0;
        } else {
            compare = 0;
        }

        return compare;
    }
}
