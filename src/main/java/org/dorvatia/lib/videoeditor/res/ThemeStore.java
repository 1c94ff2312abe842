/*
 * Keeps the user's theme order as a JSON array of names in shared preferences. addThemeName puts a
 * newly installed theme at the front, and sortByStored reorders a list to match. All the work is
 * done in static methods.
 */
package org.dorvatia.lib.videoeditor.res;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.dorvatia.lib.slideshow.module.theme.ThemeItem;
import org.dorvatia.lib.utils.Prefs;

public class ThemeStore {
    /**
     * The getInstance result is not needed by the static methods, which keep no state.
     */
    private static ThemeStore instance;

    private ThemeStore() {
    }

    public static ThemeStore getInstance() {
        if (instance == null) {
            synchronized (ThemeStore.class) {
                if (instance == null) {
                    instance = new ThemeStore();
                }
            }
        }
        return instance;
    }

    /**
     * The value is the whole JSON text of the ordered names, replacing what was stored.
     */
    public static void saveThemes(Context context, String fileName) {
        Prefs.putPreference(context, "sp_theme_store", "key_theme_store", fileName);
    }

    public static void addThemeName(Context context, String name) {
        String respons = Prefs.getPreference(context, "sp_theme_store", "key_theme_store");
        // With nothing stored, an array holding only this name is saved.
        if (TextUtils.isEmpty(respons)) {
            saveThemes(context, new JSONArray().put(name).toString());
        } else {
            try {
                JSONArray array = new JSONArray(respons);
                List<String> list = new ArrayList<>();
                // New names go to the front, and an earlier copy of the same name is dropped.
                // If the stored text is malformed, nothing is saved.
                list.add(name);
                for (int i = 0; i < array.length(); ++i) {
                    // Example: with ["b","a","c"] stored, adding "a" saves ["a","b","c"].
                    if (!array.getString(i).equals(name)) {
                        list.add(array.getString(i));
                    }
                }
                saveThemes(context, new JSONArray(list).toString());
            } catch (Exception e) {

            }
        }
    }

    /**
     * Moves themes into the stored order in place, working from the last stored name to the first
     * and swapping each match into that name's index. Example: themes [x,y,z] with ["z","x"]
     * stored: x swaps to index 1, giving [y,x,z], then z swaps to 0, giving [z,x,y].
     */
    public static void sortByStored(Context context, List<ThemeItem> themes) {
        String respons = Prefs.getPreference(context, "sp_theme_store", "key_theme_store");
        if (!TextUtils.isEmpty(respons)) {
            try {
                JSONArray array = new JSONArray(respons);
                // If more names are stored than themes given, the list is left in its original
                // order.
                if (array.length() <= themes.size()) {
                    for (int i = array.length() - 1; i >= 0; i--) {
                        String name = array.getString(i);
                        int j = 0;
                        // A stored name with no matching theme leaves that index untouched.
                        while (j < themes.size()) {

                            if (themes.get(j).fileName.equals(name)) {
                                Collections.swap(themes, i, j);
                                break;
                            } else {
                                j++;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
