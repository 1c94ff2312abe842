package org.dorvatia.lib.bg.utils;

import android.graphics.Color;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** Parses "#RRGGBB" or "#AARRGGBB" (the leading # may be left out). */
    public static int parseColor(String text) {
        return Color.parseColor(text.startsWith("#") ? text : "#" + text);
    }

    /** The palette index of the color, or -1 when the palette does not hold it. */
    public static int indexOfColor(int color) {
        for (int i = 0; i < ColorPalette.COLOR_COUNT; i++) {
            if (ColorPalette.getColor(i) == color) {
                return i;
            }
        }
        return -1;
    }
}
