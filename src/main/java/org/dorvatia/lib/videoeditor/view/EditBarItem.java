package org.dorvatia.lib.videoeditor.view;

/** The editor's edit bar entries, as VeMainEditBarView reports them to its listener. */
public final class EditBarItem {
    public static final int EDIT = 0;
    public static final int TEXT = 1;
    public static final int FILTER = 2;
    public static final int STICKER = 3;
    public static final int MOVIE_STICKER = 4;
    public static final int MUSIC = 5;
    public static final int VOICE = 6;
    public static final int TRANSITION = 7;
    public static final int EFFECT = 8;
    public static final int FIT_BACKGROUND = 9;
    public static final int ADD_RESOURCE = 10;
    public static final int DONE = 11;
    public static final int SOUND_EFFECT = 12;

    private EditBarItem() {
    }
}
