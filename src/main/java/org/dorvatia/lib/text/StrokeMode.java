package org.dorvatia.lib.text;

/**
 * Underline modes of a StyledText, 1-based int constants: a none, b single, c double, d dashed,
 * e reserved. a() gives all of them in order.
 */
public final class StrokeMode {
    public static final int a = 1;
    public static final int b = 2;
    public static final int c = 3;
    public static final int d = 4;
    public static final int e = 5;
    public static final int DEFAULT = a;

    private StrokeMode() {
    }

    public static int[] a() {
        return new int[] {a, b, c, d, e};
    }
}
