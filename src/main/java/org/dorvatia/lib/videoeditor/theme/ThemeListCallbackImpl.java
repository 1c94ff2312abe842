/*
 * Receives the downloaded themes found by ThemeManager and appends them to a ThemeInfoList as
 * file-backed entries, after passing the list to ThemeStore.sortByStored. It then appends the
 * asset-backed Border, Vintage and Ghost entries, even when the list is null, so on each callback
 * they come after any downloaded themes.
 */
package org.dorvatia.lib.videoeditor.theme;

import android.content.Context;

import java.io.File;
import java.util.List;

import org.dorvatia.lib.slideshow.module.theme.ThemeItem;
import org.dorvatia.lib.videoeditor.res.DownloadedThemeListCallback;
import org.dorvatia.lib.videoeditor.res.ThemeManager;
import org.dorvatia.lib.videoeditor.res.ThemeStore;

final class ThemeListCallbackImpl
  implements DownloadedThemeListCallback
{
  final ThemeInfoList infoList;
  final Context context;
  final ThemeManager manager;

  ThemeListCallbackImpl(ThemeInfoList infoList, Context context, ThemeManager manager)
  {
    this.infoList = infoList;
    this.context = context;
    this.manager = manager;
  }

  @Override
  public final void onThemesLoaded(List<ThemeItem> items)
  {
    if (items != null) {
      ThemeStore.getInstance();
      // The items are handed to sortByStored before the loop reads them, so they are appended in
      // whatever order that leaves.
      ThemeStore.sortByStored(this.context, items);
      for (ThemeItem item : items) {
        String imagePath = this.manager.getThemeDir() + ThemeManager.urlToFileName(item.imageFileName);
        String dirPath = this.manager.getThemeDir() + File.separator + item.fileName;
        // Downloaded themes are read from files instead of assets
        ThemeInfo info = new ThemeInfo();
        info.name = item.fileName;
        info.dirPath = dirPath;
        info.imagePath = imagePath;
        // sourceType 1 makes ThemeInfo.loadBitmap read imagePath from the file system rather than
        // from assets.
        info.sourceType = 1;
        infoList.items.add(info);
      }
    }

    this.infoList.items.add(ThemeInfoList.createInfo("Border", 
      "VITheme/BorderSun/border.jpg", "VITheme/BorderSun"));
    this.infoList.items.add(ThemeInfoList.createInfo("Vintage", 
      "VITheme/Vintage/icon.jpg", "VITheme/Vintage"));

    this.infoList.items.add(ThemeInfoList.createInfo("Ghost", 
      "VITheme/Ghost/icon.jpg", "VITheme/Ghost"));
  }
}
