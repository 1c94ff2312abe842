/*
 * Receives the downloaded themes once loading has finished.
 */
package org.dorvatia.lib.videoeditor.res;

import java.util.List;

import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

public interface DownloadedThemeListCallback {
  void onThemesLoaded(List<ThemeItem> themes);
}
