/*
 * Holds the settings of one theme animation as public fields with defaults, and has no methods. A
 * VeThemeEffectScreen keeps a list of these, and VeThemeVIResScalePos wraps one. Most scalar
 * settings come as a start value paired with a "Var" companion. Every array field starts null and
 * stays null until whatever fills this object assigns it.
 */
package org.dorvatia.lib.videoeditor.json;

public class VeThemeEffectAnimation {
    public String name = null;
    public int materialId = 0;
    /**
     * Defaults to -1, the same value as the default id of VeThemeEffectMeshe.
     */
    public int mesheId = -1;	//播放的meshe
    public int drawTo = 0;		//画在哪个matetial上
    public int inputTex = 0;		//input tex在哪个material上
    public int notDrawSrc = 0;		//是否绘制blend_src,1不绘制,0绘制
    public int transCenterType = 1;	//位置移动的中心点
    public int scaleCenterType = 0;	//缩放的中心点
    public int rotateCenterType = 0;	//旋转的中心点
    public float startX = 0.0f;	//起始位置
    public float startY = 0.0f;
    public float startXVar = 0.0f;	//起始位置变化量
    public float startYVar = 0.0f;
    public float startAngle = 0.0f;	//移动角度
    public float angleVar = 0.0f;	//移动变化量
    public float startAlpha = 1.0f;	//alpha
    public float alphaVar = 0.0f;	//alpha 变化量
    /**
     * The default is 0.1 rather than 1, so an animation that never sets it starts at a tenth of
     * full scale.
     */
    public float startScale = 0.1f;	//starting scale
    public float scaleVar = 0.0f;	//scale变化量
    public float startRotate = 0.0f;	//旋转角度
    public float rotateVar = 0.0f;	//旋转变量
    public float startMoveSpeed = 0.0f;	//移动速率
    public float moveSpeedVar = 0.0f;	//移动速率变化量
    public float startRotateSpeed = 0.0f;	//旋转速率
    public float rotateSpeedVar = 0.0f;		//旋转速率变化量
    public float startAlphaSpeed = 0.0f;	//alpha速率
    public float alphaSpeedVar = 0.0f;		//alpha速率变化量
    /**
     * Nothing in this class ties this count to the length of snowMaterials.
     */
    public int snowCnt = 0;
    public int snowMaterials[]; //要雪花使用的material id数组
public float[] transX;
    public float[] transY;
    public float[] transZ;
    public float[] colorR;
    public float[] colorG;
    public float[] colorB;
    public float[] colorA;
    public float[] scaleX;
    public float[] scaleY;
    public float[] scaleZ;
    public float[] rotateX;
    public float[] rotateY;
    public float[] rotateZ;
    /**
     * These two fields are two-dimensional, unlike the one-dimensional arrays above.
     */
    public float[][] pointMoveX;
    public float[][] pointMoveY;
    public float[] index_pos;
    public float[] split_pos;
    public int[] split_time;
    public int[] split_speed;
    public float[] maskColorA;
}
