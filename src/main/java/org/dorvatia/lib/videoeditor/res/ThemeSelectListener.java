/*
 * Choosing a theme that is on disk, and starting the download of one that is not.
 */
package org.dorvatia.lib.videoeditor.res;

import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

public interface ThemeSelectListener {
    void onThemeChosen(ThemeItem themeItem);

    void downloadTheme(ThemeItem themeItem, ThemeManager manager, ThemeCallback callback);
}
