/*
 * Tracks themes stored in a per-package folder on external storage. It reports whether a theme's
 * archive and extracted folder both exist, lists the downloaded ones from ThemeManager2's
 * catalogue, and deletes one theme's files on its executor. The download callbacks share its three
 * flags to decide when a theme is complete.
 */
package org.dorvatia.lib.videoeditor.res;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.slideshow.module.theme.ThemeItem;

public final class ThemeManager extends ViewRangeListener {
    /**
     * Evaluated once, when the class is loaded.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.picsjoin/";
    
    boolean iconDownloading = false;
    boolean previewDone = false;
    boolean cancelled = false;
    /**
     * Ends with "/", so file names are appended directly, as in themeDir + "pack.zip".
     */
    String themeDir;

    /**
     * Written by removeThemeAsync and read by deleteTheme when the queued task runs.
     */
    private String selectedName;
    /**
     * Cache of downloaded themes, rebuilt by every loadThemes call.
     */
    private List<ThemeItem> themes = new ArrayList<>();

    public ThemeManager(Context context) {
        super(context, new File(ROOT_DIR + context.getPackageName() + "/theme/"), "theme.config");
        themeDir = ROOT_DIR + context.getPackageName() + "/theme/";
    }

    public final String getThemeDir() {
        return themeDir;
    }

    @Override
    protected final void deleteTheme() {
        // Reloads first, so the search below sees what is on disk now.
        loadThemes((DownloadedThemeListCallback)null);

        int i = 0;
        while (i < themes.size()) {
            // Only the first theme whose descriptionKey matches is handled, because of the break
            // below.
            if (!TextUtils.isEmpty(selectedName) && selectedName.equals(themes.get(i).descriptionKey)) {
                ThemeItem item = themes.remove(i);
                String iconName = item.titleKey;
                if (!TextUtils.isEmpty(iconName)) {
                    // Same naming as the download step: "themes/pack.zip" gives "pack.zip" for the
                    // archive, and fileName names the extracted folder.
                    iconName = iconName.substring(iconName.lastIndexOf("/") + 1);
                    String dirName = item.fileName;
                    if (!TextUtils.isEmpty(iconName) && !TextUtils.isEmpty(dirName)) {
                        File iconFile = new File(themeDir + iconName);
                        File dirFile = new File(themeDir + dirName);
                        // Each path is deleted only if it resolves strictly inside the theme
                        // folder.
                        if (isInThemeDir(iconFile)) {
                            deleteFile(iconFile);
                        }
                        if (isInThemeDir(dirFile)) {
                            deleteFile(dirFile);
                        }
                    }
                }
                break;
            }

            ++i;
        }
    }

    /**
     * The separator suffix excludes the folder itself and siblings whose names start with the same
     * text. An IOException counts as outside.
     */
    private boolean isInThemeDir(File file) {
        try {
            String base = new File(themeDir).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * An empty name is ignored, and no task is queued.
     */
    public final void removeThemeAsync(String name) {
        if (!TextUtils.isEmpty(name)) {
            selectedName = name;
            executor.execute(new DeleteThemeTask(this));
        }

    }

    /**
     * The callback receives the manager's own list, which is cleared and refilled on the next
     * call.
     */
    public final void loadThemes(DownloadedThemeListCallback callback) {
        themes.clear();
        for (ThemeItem item : ThemeManager2.getInstance().getThemes()) {
            if (this.isDownloaded(item)) {
                themes.add(item);
            }
        }

        if (callback != null) {
            callback.onThemesLoaded(themes);
        }

    }

    /**
     * Both must exist. For titleKey "a/t1.zip" and fileName "t1", it checks themeDir + "t1.zip"
     * and themeDir + "t1". A null item, a titleKey ending in "/" or an empty fileName gives false.
     */
    public final boolean isDownloaded(ThemeItem item) {
        if (item != null) {
            String iconName = item.titleKey;
            if (!TextUtils.isEmpty(iconName)) {
                iconName = iconName.substring(iconName.lastIndexOf("/") + 1);
                String dirName = item.fileName;
                if (!TextUtils.isEmpty(iconName) && !TextUtils.isEmpty(dirName)) {
                    File iconDir = new File(themeDir + iconName);
                    File file = new File(themeDir + dirName);
                    return iconDir.exists() && file.exists();
                }
            }
        }

        return false;
    }
}
