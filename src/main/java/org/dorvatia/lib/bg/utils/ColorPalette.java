package org.dorvatia.lib.bg.utils;

/**
 * The fixed colors of the color galleries: white to black, then the hues in light, full and dark
 * shades.
 */
public final class ColorPalette {

    private static final int[] COLORS = {
            0xFFFFFFFF, 0xFFCCCCCC, 0xFF999999, 0xFF666666, 0xFF333333, 0xFF000000,
            0xFFFFCDD2, 0xFFF44336, 0xFFB71C1C, 0xFFF8BBD0, 0xFFE91E63, 0xFF880E4F,
            0xFFE1BEE7, 0xFF9C27B0, 0xFF4A148C, 0xFFBBDEFB, 0xFF2196F3, 0xFF0D47A1,
            0xFFB2EBF2, 0xFF00BCD4, 0xFF006064, 0xFFC8E6C9, 0xFF4CAF50, 0xFF1B5E20,
            0xFFF0F4C3, 0xFFCDDC39, 0xFF827717, 0xFFFFF9C4, 0xFFFFEB3B, 0xFFF57F17,
            0xFFFFE0B2, 0xFFFF9800, 0xFFE65100, 0xFFD7CCC8, 0xFF795548, 0xFF3E2723};

    public static final int COLOR_COUNT = COLORS.length;

    private ColorPalette() {
    }

    public static int getColor(int index) {
        return COLORS[index];
    }

    public static int[] create() {
        return COLORS.clone();
    }
}
