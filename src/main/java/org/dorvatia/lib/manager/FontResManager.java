package org.dorvatia.lib.manager;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.dorvatia.lib.res.FontResItem;
import org.dorvatia.lib.res.ResourceType;

/**
 * The fonts of the text editor: the system default first, then every font file shipped in the
 * assets folder "fonts", in name order.
 */
public final class FontResManager {

    private static final String FONT_DIR = "fonts";

    private final List<FontResItem> fonts = new ArrayList<FontResItem>();

    public FontResManager(Context context) {
        loadFonts(context);
    }

    public void loadFonts(Context context) {
        fonts.clear();
        fonts.add(createFont(context, "Default", FONT_DIR));
        try {
            String[] names = context.getAssets().list(FONT_DIR);
            if (names != null) {
                Arrays.sort(names);
                for (String name : names) {
                    fonts.add(createFont(context, name.replaceFirst("\\.[^.]*$", ""), FONT_DIR + "/" + name));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static FontResItem createFont(Context context, String name, String source) {
        FontResItem item = new FontResItem();
        item.setContext(context);
        item.setLabel(name);
        item.setFontName(name);
        item.setFontSource(source);
        item.setFontSourceType(ResourceType.ASSERT);
        return item;
    }

    public List<FontResItem> getFontList() {
        return fonts;
    }

    public int getCount() {
        return fonts.size();
    }

    /** The font at the index, or null outside the list. */
    public FontResItem getFontRes(int index) {
        return index >= 0 && index < fonts.size() ? fonts.get(index) : null;
    }
}
