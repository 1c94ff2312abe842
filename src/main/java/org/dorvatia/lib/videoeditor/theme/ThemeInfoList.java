/*
 * Keeps the ordered list of themes offered to the user. It starts with the asset-backed
 * Transparency entry, then asks ThemeManager to load downloaded themes through
 * ThemeListCallbackImpl, which appends them followed by the Border, Vintage and Ghost entries.
 * reload clears the list and repeats the same sequence.
 */
package org.dorvatia.lib.videoeditor.theme;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.videoeditor.res.ThemeManager;

public final class ThemeInfoList{
    /**
     * Package-visible so ThemeListCallbackImpl can append to it directly.
     */
    List<ThemeInfo> items = new ArrayList<ThemeInfo>();

    public ThemeInfoList(Context context)
    {
        ThemeInfo info = createInfo("Transparency", "VITheme/Transparency/Transparent.jpg", "VITheme/Transparency");
        this.items.add(info);
        loadDownloadedThemes(context);
    }

    private void loadDownloadedThemes(Context context) {
        ThemeManager themeManager = new ThemeManager(context);
        themeManager.loadThemes(new ThemeListCallbackImpl(this, context, themeManager));
    }

    /**
     * Builds an asset-backed entry; sourceType 0 makes loadBitmap open path from the assets.
     */
    static ThemeInfo createInfo(String name, String path, String dirPath) {
        ThemeInfo themeInfo = new ThemeInfo();

        themeInfo.name = name;
        themeInfo.dirPath = dirPath;
        themeInfo.imagePath = path;
        themeInfo.sourceType = 0;

        return themeInfo;
    }

    public final int size() {
        return this.items.size();
    }

    public final ThemeInfo get(int index) {
        return this.items.get(index);
    }

    public final void reload(Context context)
    {
        this.items.clear();
        ThemeInfo info = createInfo("Transparency", "VITheme/Transparency/Transparent.jpg", "VITheme/Transparency");
        this.items.add(info);
        loadDownloadedThemes(context);
    }

    /**
     * Linear search for the first entry whose name equals the argument; returns -1 when none
     * matches or when name is null or empty, e.g. "Transparency" gives 0 after construction.
     */
    public final int indexOfName(String name)
    {
        int index = -1;

        if (!TextUtils.isEmpty(name)) {
            int i = 0;
            while (i < size()) {
                if (name.equals(get(i).name)) {
                    index = i;
                    break;
                }
                i++;
            }
        }
        return index;
    }
}
