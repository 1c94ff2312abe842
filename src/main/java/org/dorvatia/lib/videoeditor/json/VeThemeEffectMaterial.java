/*
 * Describes one drawable material: its texture and optional mask, its blend settings, its colours,
 * its UV ranges and its placement arrays.
 */
package org.dorvatia.lib.videoeditor.json;

public class VeThemeEffectMaterial {
    /**
     * Sentinel for "no texture". It is the default of both textureId and maskId, and
     * VeThemeEffectTexture's default id uses the same value.
     */
    public static final int NO_TEXTURE = -100;
    public int id = -1;
    public int textureId = NO_TEXTURE;
    public String blend = "blend_1_1";
    /**
     * Starts null and sits alongside the blend string.
     */
    public int[] blendType;
    public float[] colors = null;	//色彩
    public int scaleType = 0;
    public int overlayMode = 0;
    public int adjustTexture = 0;	//是否把第一个矩形texture调整到基础屏幕分辨率
    public int maskId = NO_TEXTURE;
    public int maskType = 0;	//0为A8,1为24
    public float[] maskScale;
    public float[] position;
    public float[] rotate;
    public float[] scale;
    public int maskScaleType = 0;
    public float uv[] = null;
    public float maskUv[] = null;	//maskUv 为负数表示左右反转
    public int scaleWithRes = 0;	//默认0,不乘以res scale,为1乘以res scale
    public float cleanColors[] = null;	//画texture前先clear该颜色
    public VeThemeEffectMaterial()
    { }


}
