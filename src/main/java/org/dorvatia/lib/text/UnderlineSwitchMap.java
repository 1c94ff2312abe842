/*
 * Lookup table, filled at class load, that turns a StrokeMode value into the case number
 * drawUnderline switches on: b gives 1, c 2, d 3, e 4 and a 5.
 */
package org.dorvatia.lib.text;

/* maps StrokeMode values to the underline switch cases */
final class UnderlineSwitchMap {
    /**
     * Indexed by value minus one and sized by StrokeMode.a().length. When a constant is missing,
     * its NoSuchFieldError is caught and its slot stays 0, which drawUnderline's switch sends to
     * default.
     */
    static final int[] positions = new int[StrokeMode.a().length];

    static {
        try {
            positions[StrokeMode.b - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            positions[StrokeMode.c - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            positions[StrokeMode.d - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            positions[StrokeMode.e - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            positions[StrokeMode.a - 1] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
