/*
 * Top-level theme description: names and icon, background colour and blur size, the background
 * music with localised names and play window, and the list of effect items.
 */
package org.dorvatia.lib.videoeditor.json;

import java.util.List;

public class VeThemeJson {
    public String themeName;
    public String themeIconName;
    public String musicFileName;
    public int imageBgType = 0;
    public int blurSize = 16; //for blur
    public int themeTransListUseType = 0;
    public int themeResScaleListUseType = 0;
    public int themeResEffectListUseType = 0;
    public String backgroundColor = null;
    public int musicPathType = 0;
    public int musicSaveType = 0;
    public String musicNameCN = null;
    public String musicNameTW = null;
    public String musicNameEN = null;
    public int musicStartMs = 0;
    /**
     * The start defaults to 0 and the end to -1.
     */
    public int musicEndMs = -1;
    /**
     * Starts null rather than as an empty list.
     */
    public List<VeThemeEffectItem> effectList = null;
    public int supportVersion = 0;
    public VeThemeJson()
    { }
}
