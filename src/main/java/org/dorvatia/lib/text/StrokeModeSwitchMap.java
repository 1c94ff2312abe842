/*
 * Lookup table, filled once at class load, that is indexed by a StrokeMode value minus one and
 * holds a case number: a gives 1, b gives 2, d gives 3 and c gives 4.
 */
package org.dorvatia.lib.text;

/* maps StrokeMode values to switch case numbers */
final class StrokeModeSwitchMap {
    /**
     * Sized by the length of the array that StrokeMode.a() returns; any slot not assigned stays 0.
     */
    static final int[] positions = new int[StrokeMode.a().length];

    static {
        try {
            // A NoSuchFieldError, raised if a constant is absent at run time, is caught so that
            // the remaining entries are still filled.
            positions[StrokeMode.a - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            positions[StrokeMode.b - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            positions[StrokeMode.d - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            positions[StrokeMode.c - 1] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
