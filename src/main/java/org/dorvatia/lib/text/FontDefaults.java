package org.dorvatia.lib.text;

/**
 * Text alignments, kept as int constants: LEFT, CENTER and RIGHT, also known as a, b and c.
 */
public final class FontDefaults {
    public static final int LEFT = 1;
    public static final int CENTER = 2;
    public static final int RIGHT = 3;
    public static final int DEFAULT = LEFT;
    public static final int a = LEFT;
    public static final int b = CENTER;
    public static final int c = RIGHT;

    private FontDefaults() {
    }
}
