package org.dorvatia.lib.mediautils;

/**
 * How an AudioTrimmer decodes: the default decoder or the hardware one.
 */
public final class AudioMode {
    public static final int DEFAULT_MODE = 0;
    public static final int HARDWARE_MODE = 1;

    private AudioMode() {
    }
}
