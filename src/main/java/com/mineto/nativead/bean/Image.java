package com.mineto.nativead.bean;

/** The size of a native ad's image. */
public class Image {
    private final int width;
    private final int height;

    public Image(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
