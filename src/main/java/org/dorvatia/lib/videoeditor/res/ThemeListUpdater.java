/*
 * Runnable that replaces the theme adapter's list on the UI thread, reaching the activity through
 * the ThemeListCallback that created it.
 */
package org.dorvatia.lib.videoeditor.res;

import java.util.List;

final class ThemeListUpdater implements Runnable {
    final ThemeListCallback owner;
    /**
     * A raw List, which reaches setThemes without a type check.
     */
    final List themes;
    ThemeListUpdater(ThemeListCallback owner, List themes) {
        this.owner = owner;
        this.themes = themes;
    }

    @Override
    public final void run() {
        owner.activity.adapter.setThemes(themes);
    }
}
