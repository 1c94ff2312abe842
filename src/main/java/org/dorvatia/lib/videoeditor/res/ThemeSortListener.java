package org.dorvatia.lib.videoeditor.res;

import java.util.List;

import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

final class ThemeSortListener implements DownloadedThemeListCallback {
  final VeThemeSettingActivity activity;
  final ThemeAdapter adapter;

  ThemeSortListener(VeThemeSettingActivity activity, ThemeAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public final void onThemesLoaded(List<ThemeItem> themes) {
    // A null or empty list is ignored. Otherwise the themes are put in the saved order before they
    // are appended.
    if (themes != null && themes.size() != 0) {
      ThemeStore.getInstance();
      ThemeStore.sortByStored(activity, themes);
      // Loading runs on the executor; the list view is changed on the UI thread.
      activity.runOnUiThread(() -> adapter.addThemes(themes));
    }
  }
}
