/*
 * Pairs one animation with a duration, which defaults to 1000 like VeThemeEffectItem.duration.
 */
package org.dorvatia.lib.videoeditor.json;

public class VeThemeVIResScalePos {
    public VeThemeEffectAnimation animation;
    public int duration = 1000;
    public VeThemeVIResScalePos()
    { }
}
