package org.dorvatia.lib.videoeditor.activity;

/**
 * The editor's bottom panels. Screens that open the editor pass one of these minus one as the
 * "bottom_type" extra; the TYPE_ names are the panels that such an extra preselects.
 */
public final class VeBottomTypes {
    public static final int DEFAULT = 0;
    public static final int TEXT = 1;
    public static final int STICKER = 2;
    public static final int GIF = 3;
    public static final int EFFECT = 4;
    public static final int THEME = 5;
    public static final int MUSIC = 6;
    public static final int CUT = 7;
    public static final int TIME = 8;
    public static final int FIT_BACKGROUND = 9;
    public static final int BACKGROUND = 10;
    public static final int BACKGROUND_PICK = 11;
    public static final int EFFECT_EDIT = 12;
    public static final int EFFECT_APPLIED = 13;
    public static final int EFFECT_CHOOSER = 14;

    /** A GIF file chosen in the GIF library ("fileType", "filePath"). */
    public static final int GIF_TYPE = GIF;
    public static final int TYPE_FILE = GIF;
    /** A sticker group ("group_name"). */
    public static final int TYPE_GROUP = STICKER;
    /** A downloaded theme ("theme"). */
    public static final int TYPE_THEME = THEME;
    /** An effect handed in from the home screen ("app_effect"). */
    public static final int TYPE_APP_EFFECT = EFFECT;

    private VeBottomTypes() {
    }
}
