/*
 * Loads the loading animation drawable into a GifImageView and ignores any Throwable, so a failed
 * load leaves the view unchanged.
 */
package com.pribelio.videoeffecs;

import pl.droidsonroids.gif.GifImageView;

public final class GifUtils {
    public static String PREF_NAME = "Preferences_Gif";
    public static String PREF_VALUE_KEY = "Preferences_Gif_Value";

    public static void showGif(GifImageView gifImageView) {
        try {
            gifImageView.setImageResource(R.drawable.ve_gif_loading);
        } catch (Throwable unused) {
        }
    }
}
