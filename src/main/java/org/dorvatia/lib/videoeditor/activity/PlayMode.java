package org.dorvatia.lib.videoeditor.activity;

/** How the preview plays: still, while scrubbing, the whole clip list, or one clip in a loop. */
public final class PlayMode {
    public static final int NORMAL = 0;
    public static final int SEEKING = 1;
    public static final int FULL = 2;
    public static final int SINGLE = 3;

    private PlayMode() {
    }
}
