/*
 * Describes one effect entry of a theme, as held in VeThemeJson.effectList, with its resources in
 * effectRes and its timing fields in milliseconds.
 */
package org.dorvatia.lib.videoeditor.json;

public class VeThemeEffectItem {
    public int id = -1;
    public int effectType = 3;
    public VeThemeEffectRes effectRes;
    public String effectName = null;
    public int startMs = 0;
    /**
     * 9999999 ms is about 2.8 hours, so an item that never sets an end stays open for any normal
     * video length.
     */
    public int endMs = 9999999;
    public int duration = 1000;
    public String resPath = null;
    public int startEndType = 1;
    public int transEffectType = 0;
    public int transUseType = 0;
    public String jsonFileName = "config.json";
    public int resScaleTransForType = 0;
    public float bgColor[] = null;
    public int needAllocBufferCnt = 0;
    public VeThemeEffectItem()
    { }
}
