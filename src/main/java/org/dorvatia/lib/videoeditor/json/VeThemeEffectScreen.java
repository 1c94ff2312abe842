/*
 * One screen of an effect: an aspect ratio (default 1) and the animations played on it.
 */
package org.dorvatia.lib.videoeditor.json;

import java.util.List;

public class VeThemeEffectScreen {
    public int id = -1;
    public float aspect = 1.0f;
    public List<VeThemeEffectAnimation> animations;
    public VeThemeEffectScreen()
    { }
}
