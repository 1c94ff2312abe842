/*
 * Generates and runs a one-axis Gaussian blur over a centered inset of the input, with the same
 * inset on every side: the larger of the crop's min x and min y. create() turns the radius into an
 * even tap count and normalized weights, baked into GLSL with adjacent taps merged. onInit()
 * resolves uniform locations, and setCropRect(), onOutputSizeChanged() and boostBlur() upload the
 * rect and the per-tap step. onDrawArraysPre() repeats the rect and step before each draw. No
 * aspect ratio is involved, and radius 0 or below, or 103 and above, produces a copy shader.
 */
package org.dorvatia.lib.filter.gpu.blur;

import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;

import java.util.Locale;

/**
 *
 * @desc    高斯模糊，只处理指定区域
 *
 */
public final class CropGaussianBlur extends GpuFilter {
    /**
     * Sigma given to create().
     */
    protected int radius = 1;
    /**
     * Normalized crop corners, defaulting to the unit square; resent by onDrawArraysPre().
     */
    private float[] cropMin = {0, 0};
    private float[] cropMax = {1, 1};
    /**
     * Holds the first nonzero size seen by onOutputSizeChanged().
     */
    private int width = 0;
    private int height = 0;
    /**
     * Step multiplier; 1.5 after boostBlur().
     */
    private float scale = 1f;
    /**
     * applyOffsets() sends any nonzero value to the x axis.
     */
    int direction = 0;//0 vertical ,1 is horizontal

    /**
     * Resolved in onInit(); the copy shader has none of these uniforms, so they are -1 and GL
     * drops the uploads.
     */
    int texelWidthOffsetLocation;
    int texelHeightOffsetLocation;
    int imgRectLocation;

    /**
     * Reached only through create().
     */
    private CropGaussianBlur(String vs, String fs, int radius) {
        super(vs, fs);
        this.radius = radius;
    }

    /**
     * 创建
     *
     * @param radius 模糊range，越大越严重
     */
    public static CropGaussianBlur create(int radius) {
        // Example radius=3: sqrt(2π·9)≈7.52, ×1/256≈0.0294, ln≈−3.53, sqrt(−18·−3.53)≈7.97, floor
        // 7, rounded to even r=8, giving 4 pairs and 9 fetches. From radius 103 up, the log
        // argument exceeds 1, the root is NaN, the cast yields 0 and no blur is built.
        int r = 0;
        if (radius > 0) {
            // 权重低于 1/256 的采样点忽略
            int size = (int) Math.floor(Math.sqrt(-2 * Math.pow(radius, 2.0) * Math.log(1 / 256.0f * Math.sqrt(2 * Math.PI * Math.pow(radius, 2.0)))));
            // An even r lets taps 1..r form whole pairs; the pair loops read up to weights[r].
            r = size + size % 2;
        }
        String vs = "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "uniform mat4 transformMatrix;\n" +
                "\n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}";
        String fs;
        // Copy shader for r of 0: no inset and no blur.
        if (r <= 0) {
            fs = "varying highp vec2 textureCoordinate;\n" +
                    " \n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "}";
        } else {
            // The center is counted once and the other taps twice because they are mirrored;
            // dividing by that sum makes all emitted weights total 1.
            float[] weights = new float[r + 1];
            float sum = 0;
            for (int i = 0; i < r + 1; ++i) {
                weights[i] = (float) (1 / Math.sqrt(2 * Math.PI * Math.pow(radius, 2.0)) * Math.exp(-Math.pow(i, 2.0) / (2 * Math.pow(radius, 2.0))));
                sum = (i == 0) ? (sum + weights[i]) : (sum + 2 * weights[i]);
            }
            for (int i = 0; i < r + 1; ++i)
                weights[i] = weights[i] / sum;
            String GAUSSIAN_FRAGMENT_SHADER = "#ifdef GL_FRAGMENT_PRECISION_HIGH \n   precision highp float;\n#else \n   precision mediump float;\n#endif \n";
            // newCoor = c·(1−2·minx)+minx; e.g. minx 0.25 sends 0→0.25 and 1→0.75. Only imgRect's
            // first two components are read.
            String fromString =
                    GAUSSIAN_FRAGMENT_SHADER
                            + "uniform sampler2D inputImageTexture;\n"
                            + "uniform float texelWidthOffset;\n"
                            + "uniform float texelHeightOffset;\n"
                            + "varying vec2 textureCoordinate;\n"
                            + "uniform vec4 imgRect;\n"
                            + "void main()\n"
                            + "{\n"
                            + "       lowp vec4 sum = vec4(0.0);\n"
                            + "       float minx = max(imgRect.r,imgRect.g);\n"
                            + "       vec2 newCoor = vec2(textureCoordinate.x*(1.0 - 2.0*minx)+minx, textureCoordinate.y*(1.0 - 2.0*minx)+minx);\n";
            String toString = "       gl_FragColor = sum;\n"
                    + "}\n";
            fromString += "       vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n";
            // English locale forces '.' decimals, as GLSL requires.
            fromString += String.format(Locale.ENGLISH, "       sum += texture2D(inputImageTexture, newCoor.xy) * %.5f;\n", weights[0]);

            // 相邻两个采样点合并为一次线性插值采样
            float offsets[] = new float[Math.min(r / 2 + (r % 2), 7)];
            // The mean distance of each pair, weighted by its two weights, lets one linearly
            // filtered fetch stand in for two; for radius=3 the pair 1–2 lands at ≈1.458 texels.
            for (int i = 0; i < offsets.length; ++i) {
                float w1 = weights[2 * i + 1];
                float w2 = weights[2 * i + 2];
                float d1 = 2 * i + 1;
                float d2 = 2 * i + 2;
                offsets[i] = (w1 * d1 + w2 * d2) / (w1 + w2);
            }
            // Pairs beyond the 7 cached offsets go through the second loop with the same formula,
            // so all r/2 pairs are emitted.
            int steps = r / 2 + (r % 2);
            for (int i = 0; i < steps && i < offsets.length; ++i) {
                float weight = weights[i * 2 + 1] + weights[i * 2 + 2];
                fromString += String.format(Locale.ENGLISH, "       sum += texture2D(inputImageTexture, newCoor.xy + singleStepOffset * %.5f) * %.5f;\n", offsets[i], weight);
                fromString += String.format(Locale.ENGLISH, "       sum += texture2D(inputImageTexture, newCoor.xy - singleStepOffset * %.5f) * %.5f;\n", offsets[i], weight);
            }
            if (steps > offsets.length) {
                for (int i = offsets.length; i < steps; ++i) {
                    float w1 = weights[i * 2 + 1];
                    float w2 = weights[i * 2 + 2];
                    float d1 = 2 * i + 1;
                    float d2 = 2 * i + 2;
                    float weight = w1 + w2;
                    float offset = (w1 * d1 + w2 * d2) / weight;
                    fromString += String.format(Locale.ENGLISH, "       sum += texture2D(inputImageTexture, newCoor.xy + singleStepOffset * %.5f) * %.5f;\n", offset, weight);
                    fromString += String.format(Locale.ENGLISH, "       sum += texture2D(inputImageTexture, newCoor.xy - singleStepOffset * %.5f) * %.5f;\n", offset, weight);
                }
            }
            fromString += toString;
            fs = fromString;
        }
        return new CropGaussianBlur(vs, fs, radius);
    }

    /**
     * Without an output size, the step would be scale/0, so offsets wait until the size is known.
     */
    @Override
    public final void onInit() {
        super.onInit();

        texelWidthOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "texelWidthOffset");
        texelHeightOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "texelHeightOffset");
        imgRectLocation = GLES20.glGetUniformLocation(getProgram(), "imgRect");
        if (outputWidth > 0 && outputHeight > 0) {
            applyOffsets();
        }
    }

    /**
     * Re-uploads the stored rect and step before each draw.
     */
    @Override
    public final void onDrawArraysPre() {
        super.onDrawArraysPre();
        setCropRect(cropMin[0], cropMin[1], cropMax[0], cropMax[1]);
    }

    /**
     * One axis gets scale divided by the output size, the other 0; e.g. direction 1 at width 720
     * gives 1/720≈0.00139.
     */
    private void applyOffsets() {
        if (direction == 0) {
            setFloat(texelWidthOffsetLocation, 0f);
            setFloat(texelHeightOffsetLocation, scale / outputHeight);
        } else {
            setFloat(texelWidthOffsetLocation, scale / outputWidth);
            setFloat(texelHeightOffsetLocation, 0f);
        }
    }

    /**
     * 增强模糊效果
     */
    public final void boostBlur() {
        // Same tap count, spacing raised by half; scale is never reset in this class.
        scale = 1.5f;
        applyOffsets();
    }

    /**
     * Only the step offsets depend on the new size here; no aspect uniform exists.
     */
    @Override
    public final void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (0 == this.width) {
            this.width = width;
        }
        if (0 == this.height) {
            this.height = height;
        }
        applyOffsets();
    }

    /**
     * 裁剪范围
     */
    public final void setCropRect(float minX, float minY, float maxX, float maxY) {
        // Keeps new copies of the corners, sends them as a vec4, and reapplies the step.
        cropMin = new float[]{minX, minY};
        cropMax = new float[]{maxX, maxY};
        setFloatVec4(imgRectLocation, new float[]{cropMin[0], cropMin[1], cropMax[0], cropMax[1]});
        applyOffsets();
    }
}
