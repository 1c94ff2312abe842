package org.dorvatia.lib.material;

/**
 * Layout values shared by the text background pictures.
 */
public final class ImageBackgroundConfig {

    /** Height in pixels of the area the edited text is shown in, set once the keyboard is laid out. */
    public static int editAreaHeight;

    private ImageBackgroundConfig() {
    }
}
