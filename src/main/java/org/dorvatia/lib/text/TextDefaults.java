package org.dorvatia.lib.text;

/**
 * Shadow directions of a StyledText, kept as int constants; a to g name the same seven in order.
 */
public final class TextDefaults {
    public static final int NONE = 1;
    public static final int TOP_LEFT = 2;
    public static final int BOTTOM_LEFT = 3;
    public static final int TOP = 4;
    public static final int TOP_RIGHT = 5;
    public static final int BOTTOM_RIGHT = 6;
    public static final int BOTTOM = 7;
    public static final int DEFAULT = NONE;
    public static final int a = NONE;
    public static final int b = TOP_LEFT;
    public static final int c = BOTTOM_LEFT;
    public static final int d = TOP;
    public static final int e = TOP_RIGHT;
    public static final int f = BOTTOM_RIGHT;
    public static final int g = BOTTOM;

    private TextDefaults() {
    }
}
