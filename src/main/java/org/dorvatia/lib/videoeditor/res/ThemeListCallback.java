/*
 * Receives the loaded theme list, which VeThemeMaterialLib fetches on an executor thread, and
 * hands it to the activity's UI thread through a ThemeListUpdater.
 */
package org.dorvatia.lib.videoeditor.res;

import java.util.List;

import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

final class ThemeListCallback implements ThemeListListener {
    final VeThemeMaterialLib activity;
    ThemeListCallback(VeThemeMaterialLib activity) {
        this.activity = activity;
    }

    @Override
    public final void onThemesLoaded(List<ThemeItem> themes) {
        // runOnUiThread runs the updater at once when already on the UI thread, and otherwise
        // posts it there.
        activity.runOnUiThread(new ThemeListUpdater(this, themes));
    }
}
