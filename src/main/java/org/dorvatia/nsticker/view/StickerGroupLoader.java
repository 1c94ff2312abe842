package org.dorvatia.nsticker.view;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.dorvatia.lib.utils.Prefs;

/**
 * Reads the downloaded sticker groups (preferences "group_names": group id to name, written when a
 * pack is downloaded) in the order the settings screen saved ("xlbsticker", "sticker_group" + id);
 * groups without a saved place follow, by id.
 */
final class StickerGroupLoader {
    private final Context context;

    StickerGroupLoader(Context context) {
        this.context = context;
    }

    List<StickerGroup> loadGroups() {
        List<StickerGroup> groups = new ArrayList<>();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences("group_names", 0).getAll().entrySet()) {
            try {
                groups.add(new StickerGroup(Integer.parseInt(entry.getKey()), String.valueOf(entry.getValue())));
            } catch (NumberFormatException e) {
                // not a group id
            }
        }
        Collections.sort(groups, new Comparator<StickerGroup>() {
            @Override
            public int compare(StickerGroup a, StickerGroup b) {
                int byPlace = Integer.compare(place(a), place(b));
                return byPlace != 0 ? byPlace : Integer.compare(a.getId(), b.getId());
            }
        });
        return groups;
    }

    private int place(StickerGroup group) {
        String saved = Prefs.getPreference(context, "xlbsticker", "sticker_group" + group.getId());
        try {
            return saved == null ? Integer.MAX_VALUE : Integer.parseInt(saved);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
