/*
 * Receives the theme list once SortThemesTask has sorted it.
 */
package org.dorvatia.lib.videoeditor.res;

import java.util.List;

import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

public interface ThemeListListener {

    void onThemesLoaded(List<ThemeItem> groups);

}
