/*
 * Blurs the first input along one axis everywhere outside a crop rectangle shrunk by 0.03, and
 * draws the second texture stretched to fill that shrunken area. The 0.03 band between the two
 * fades from gray 0.2 at its inner edge into the blur, with rounded corners. create() builds the
 * Gaussian taps as the other blur filters here do, then appends the frame and inner-image logic.
 * setCropRect(), onOutputSizeChanged() and boostBlur() upload rect, aspect and step, and
 * setTexture() swaps the second texture and sets the rotate flag from the base rotation.
 * onDrawArraysPre() re-sends rect, step and rotate on each draw.
 */
package org.dorvatia.lib.filter.gpu.blur;

import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.base.BitmapFilter;
import org.dorvatia.lib.filter.gpu.base.PassAwareFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

import java.nio.FloatBuffer;
import java.util.Locale;

/**
 * 带宽高比例的高斯模糊 + 边框融合
 */
public final class FramedBlendFilter extends BitmapFilter implements PassAwareFilter {
    /**
     * Sigma given to create().
     */
    protected int radius = 1;
    /**
     * Crop corners; x values are in aspect-scaled units (x·aspect in the shader), y values in
     * texture units.
     */
    private float[] cropMin = {0, 0};
    private float[] cropMax = {1, 1};
    /**
     * Latched to the first nonzero size passed to onOutputSizeChanged().
     */
    private int width = 0;
    private int height = 0;
    /**
     * Last value sent to the rotate uniform: 1 for a base rotation of 90 or 270 degrees, else 0;
     * resent on every draw.
     */
    float rotation = 0;
    /**
     * Step multiplier, 1.5 after boostBlur().
     */
    private float scale = 1f;
    /**
     * In applyOffsets(), 0 steps along x and any other value along y; both divide by outputWidth.
     */
    int direction = 0;//0 vertical ,1 is horizontal

    /**
     * Locations resolved in onInit(); absent uniforms in the copy shader resolve to -1, which GL
     * ignores.
     */
    int texelOffsetLocation;
    int imgRectLocation;
    int aspectLocation;
    int rotateLocation;

    /**
     * Takes only a fragment source; no vertex source is chosen here.
     */
    private FramedBlendFilter(String fs, int radius) {
        super(fs);
        this.radius = radius;
    }

    /**
     * 创建
     *
     * @param radius 模糊range，越大越严重
     */
    public static FramedBlendFilter create(int radius) {
        // Same tap derivation as the crop blurs. Example radius=3: size≈7.97, floor 7, even r=8,
        // so 4 merged pairs and 9 fetches per blurred fragment.
        int r = 0;
        if (radius > 0) {
            // 权重低于 1/256 的采样点忽略
            int size = (int) Math.floor(Math.sqrt(-2 * Math.pow(radius, 2.0) * Math.log(1 / 256.0f * Math.sqrt(2 * Math.PI * Math.pow(radius, 2.0)))));
            r = size + size % 2;
        }
        String fs;
        // With r of 0 the shader only copies the first texture: no frame, no second texture.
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
            float[] weights = new float[r + 1];
            float sum = 0;
            for (int i = 0; i < r + 1; ++i) {
                weights[i] = (float) (1 / Math.sqrt(2 * Math.PI * Math.pow(radius, 2.0)) * Math.exp(-Math.pow(i, 2.0) / (2 * Math.pow(radius, 2.0))));
                sum = (i == 0) ? (sum + weights[i]) : (sum + 2 * weights[i]);
            }
            for (int i = 0; i < r + 1; ++i)
                weights[i] = weights[i] / sum;
            String GAUSSIAN_FRAGMENT_SHADER = "#ifdef GL_FRAGMENT_PRECISION_HIGH \n   precision highp float;\n#else \n   precision mediump float;\n#endif \n";
            // x0 scales x by aspect, so a 0.03 step in x0 and in y cover the same number of output
            // pixels when the coordinates span the output. t is nonzero when the fragment lies
            // within about 0.03 inside any rect edge or beyond it. For rect (0.2, 0.1, 1.5, 0.9)
            // at aspect 1.778, a fragment at (0.5, 0.5) has x0≈0.889, all four steps are 0, and it
            // takes the second-texture branch.
            String fromString =
                    GAUSSIAN_FRAGMENT_SHADER
                            + "uniform sampler2D inputImageTexture;\n"
                            + "uniform sampler2D inputImageTexture2;\n"
                            + "uniform vec2 texelOffset;\n"
                            + "uniform vec4 imgRect;\n"
                            + "uniform float aspect;\n"
                            + "uniform float rotate;\n"
                            + "varying vec2 textureCoordinate;\n"
                            + "varying vec2 textureCoordinate2;\n"
                            + "void main()\n"
                            + "{\n"
                            + "   float x0 = textureCoordinate.x * aspect;\n"
                            + "   float t = step(x0,imgRect.r-0.0001 + 0.03) + step(textureCoordinate.y,imgRect.g-0.0001 + 0.03)  + step(imgRect.b+0.0001 - 0.03,x0) + step(imgRect.a+0.0001 - 0.03,textureCoordinate.y);\n"
                            + "   if(t > 0.5){"
                            + "       lowp vec4 sum = vec4(0.0);\n";
            // Blur taps read textureCoordinate directly, with no inset remap, unlike the crop
            // blurs.
            fromString += String.format(Locale.ENGLISH, "     sum += texture2D(inputImageTexture, textureCoordinate.xy) * %.5f;\n", weights[0]);

            // 相邻两个采样点合并为一次线性插值采样
            float offsets[] = new float[Math.min(r / 2 + (r % 2), 7)];
            for (int i = 0; i < offsets.length; ++i) {
                float w1 = weights[2 * i + 1];
                float w2 = weights[2 * i + 2];
                float d1 = 2 * i + 1;
                float d2 = 2 * i + 2;
                offsets[i] = (w1 * d1 + w2 * d2) / (w1 + w2);
            }
            // All r/2 pairs are emitted: the first 7 from cached offsets, the rest recomputed
            // below.
            int steps = r / 2 + (r % 2);
            for (int i = 0; i < steps && i < offsets.length; ++i) {
                float weight = weights[i * 2 + 1] + weights[i * 2 + 2];
                fromString += String.format(Locale.ENGLISH, "     sum += texture2D(inputImageTexture, textureCoordinate.xy + texelOffset * %.5f) * %.5f;\n", offsets[i], weight);
                fromString += String.format(Locale.ENGLISH, "     sum += texture2D(inputImageTexture, textureCoordinate.xy - texelOffset * %.5f) * %.5f;\n", offsets[i], weight);
            }
            if (steps > offsets.length) {
                for (int i = offsets.length; i < steps; ++i) {
                    float w1 = weights[i * 2 + 1];
                    float w2 = weights[i * 2 + 2];
                    float d1 = 2 * i + 1;
                    float d2 = 2 * i + 2;
                    float weight = w1 + w2;
                    float offset = (w1 * d1 + w2 * d2) / weight;
                    fromString += String.format(Locale.ENGLISH, "     sum += texture2D(inputImageTexture, textureCoordinate.xy + texelOffset * %.5f) * %.5f;\n", offset, weight);
                    fromString += String.format(Locale.ENGLISH, "     sum += texture2D(inputImageTexture, textureCoordinate.xy - texelOffset * %.5f) * %.5f;\n", offset, weight);
                }
            }
            // In the band, smoothstep(0, 0.03, d) is 0 at the inset edge, giving gray 0.2, and 1
            // from the rect edge outward, giving pure blur. Corners use the distance from the
            // inset corner, which rounds them. Example: halfway across the right band, d=0.015
            // gives mix 0.5. Output alpha is forced to 1.
            String toString = "       if(x0 > imgRect.z - 0.03) {\n" +
                    "            if (textureCoordinate.y > imgRect.w - 0.03) {\n" +
                    "                float ds = distance(vec2(imgRect.z - 0.03,imgRect.w - 0.03), vec2(x0,textureCoordinate.y));\n" +
                    "                float mixtmp = smoothstep(0.0, 0.03, ds);\n" +
                    "                gl_FragColor = vec4(mix(vec3(0.2), sum.rgb, mixtmp), 1.0);\n" +
                    "            } else if (textureCoordinate.y < imgRect.y + 0.03) {\n" +
                    "                float ds = distance(vec2(imgRect.z - 0.03, imgRect.y + 0.03), vec2(x0,textureCoordinate.y));\n" +
                    "                float mixtmp = smoothstep(0.0, 0.03, ds);\n" +
                    "                gl_FragColor = vec4(mix(vec3(0.2), sum.rgb, mixtmp), 1.0);\n" +
                    "            } else {\n" +
                    "                float mixtmp = smoothstep(0.0, 0.03,x0 - (imgRect.z - 0.03));\n" +
                    "                gl_FragColor = vec4(mix(vec3(0.2, 0.2, 0.2),sum.rgb, mixtmp), 1.0);\n" +
                    "            }\n" +
                    "        }else if(x0 < imgRect.x + 0.03){\n" +
                    "            if (textureCoordinate.y > imgRect.w - 0.03) {\n" +
                    "                float ds = distance(vec2(imgRect.x + 0.03,imgRect.w - 0.03), vec2(x0,textureCoordinate.y));\n" +
                    "                float mixtmp = smoothstep(0.0, 0.03, ds);\n" +
                    "                gl_FragColor = vec4(mix(vec3(0.2), sum.rgb, mixtmp), 1.0);\n" +
                    "            } else if (textureCoordinate.y < imgRect.y+0.03) {\n" +
                    "                float ds = distance(vec2(imgRect.x + 0.03,imgRect.y+0.03), vec2(x0,textureCoordinate.y));\n" +
                    "                float mixtmp = smoothstep(0.0, 0.03, ds);\n" +
                    "                gl_FragColor = vec4(mix(vec3(0.2), sum.rgb, mixtmp), 1.0);\n" +
                    "            } else {\n" +
                    "                float mixtmp = smoothstep(0.0, 0.03,imgRect.x + 0.03 - x0);\n" +
                    "                gl_FragColor = vec4(mix(vec3(0.2, 0.2, 0.2),sum.rgb, mixtmp), 1.0);\n" +
                    "            }\n" +
                    "        }else if(textureCoordinate.y < imgRect.y + 0.03){\n" +
                    "            float mixtmp = smoothstep(0.0, 0.03,imgRect.y + 0.03 - textureCoordinate.y);\n" +
                    "            gl_FragColor = vec4(mix(vec3(0.2, 0.2, 0.2),sum.rgb, mixtmp), 1.0);\n" +
                    "        }else if(textureCoordinate.y > imgRect.w - 0.03){\n" +
                    "            float mixtmp = smoothstep(0.0, 0.03,textureCoordinate.y - (imgRect.w - 0.03));\n" +
                    "            gl_FragColor = vec4(mix(vec3(0.2, 0.2, 0.2),sum.rgb, mixtmp), 1.0);\n" +
                    "        }" +
                    "   }else{" +
                    "       float nx = 0.0;" +
                    "       float ny = 0.0;" +
                    "       if(rotate<0.5){" +
                    "           nx = min(imgRect.r ,imgRect.b);\n" +
                    "           ny = min(imgRect.g ,imgRect.a);\n" +
                    "           nx = (nx + 0.03)/aspect;" +
                    "           ny = ny + 0.03;" +
                    "           nx = (textureCoordinate2.x - nx) / (1.0 - nx - nx);" +
                    "           ny = (textureCoordinate2.y - ny) / (1.0 - ny - ny);" +
                    "       }else{" +
                    "           nx = min(imgRect.g ,imgRect.a);\n" +
                    "           ny = min(imgRect.r ,imgRect.b);\n" +
                    "           nx = nx + 0.03;" +
                    "           nx = (textureCoordinate2.x - nx) / (1.0 - nx - nx);" +
                    "           ny = (ny + 0.03)/aspect;" +
                    "           ny = (textureCoordinate2.y - ny) / (1.0 - ny - ny);" +
                    "       }" +
                    "       gl_FragColor = texture2D(inputImageTexture2,vec2(nx,ny));" +
                    "   }" +
                    "}\n";
            // Inner branch: n is the smaller edge per axis plus 0.03, with the x edge divided by
            // aspect back to texture units. (c−n)/(1−2n) then stretches n..1−n to 0..1; e.g. n=0.1
            // maps 0.1→0, 0.5→0.5, 0.9→1. With rotate set, the y edges feed nx and the
            // aspect-scaled x edges feed ny, so the inner image follows a 90 or 270 degree turn.
            fromString += toString;
            fs = fromString;
        }
        return new FramedBlendFilter(fs, radius);
    }

    /**
     * The size check skips uploading scale/0, which would be Infinity, until an output size
     * exists.
     */
    @Override
    public final void onInit() {
        super.onInit();

        texelOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "texelOffset");
        imgRectLocation = GLES20.glGetUniformLocation(getProgram(), "imgRect");
        aspectLocation = GLES20.glGetUniformLocation(getProgram(), "aspect");
        rotateLocation = GLES20.glGetUniformLocation(getProgram(), "rotate");
        if (outputWidth > 0 && outputHeight > 0) {
            applyOffsets();
        }
    }

    /**
     * Re-uploads rect, step and rotate flag before each draw.
     */
    @Override
    public final void onDrawArraysPre() {
        super.onDrawArraysPre();
        setCropRect(cropMin[0], cropMin[1], cropMax[0], cropMax[1]);
        setRotation(rotation);
    }

    /**
     * texelOffset is (scale/outputWidth, 0) for direction 0, else (0, scale/outputWidth); width
     * 1080 gives ≈0.000926 per tap.
     */
    private void applyOffsets() {
        if (direction == 0) {
            setTexelOffset(scale / outputWidth, 0f);
        } else {
            setTexelOffset(0f, scale / outputWidth);
        }
    }

    /**
     * Same taps spread 1.5 times wider; nothing here resets scale.
     */
    public final void boostBlur() {
        scale = 1.5f;
        applyOffsets();
    }

    private void setTexelOffset(final float x, final float y) {
        setFloatVec2(texelOffsetLocation, new float[]{x, y});
    }

    /**
     * Keeps the flag in rotation for onDrawArraysPre(); separate from the inherited
     * setRotation(Rotation, boolean, boolean) overload.
     */
    private void setRotation(final float rotateVal) {
        rotation = rotateVal;
        setFloat(rotateLocation, rotateVal);
    }

    /**
     * Aspect (e.g. 1920/1080≈1.778) scales x in the frame test and converts x edges back in the
     * inner mapping.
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
        setFloat(aspectLocation, ((float)width) / height);
    }

    /**
     * Stores fresh corner arrays, uploads (minX, minY, maxX, maxY) and refreshes the step.
     */
    public final void setCropRect(float minX, float minY, float maxX, float maxY) {
        cropMin = new float[]{minX, minY};
        cropMax = new float[]{maxX, maxY};
        setFloatVec4(imgRectLocation, new float[]{cropMin[0], cropMin[1], cropMax[0], cropMax[1]});
        applyOffsets();
    }

    /**
     * index is the second texture's GL id, with -1 meaning none. With selfDel, a previously held
     * id is deleted before being replaced. For a real id, the rotate uniform follows the current
     * base rotation and the base rotation is reapplied with the current flips. For -1, the base
     * rotation resets to NORMAL without flips.
     */
    @Override
    public final void setTexture(int index, FloatBuffer buffer, boolean selfDel) {
        if (selfDel && this.secondTextureId != -1) {
            int[] arrayOfInt = new int[1];
            arrayOfInt[0] = this.secondTextureId;
            GLES20.glDeleteTextures(1, arrayOfInt, 0);
        }
        this.secondTextureId = index;
        if (index == -1) {
            setRotation(Rotation.NORMAL, false, false);
        } else {
            // 旋转 90/270 度时 shader 交换横纵方向
            if (this.textureRotation == Rotation.ROTATION_90 || this.textureRotation == Rotation.ROTATION_270) {
                setRotation(1f);
            } else {
                setRotation(0f);
            }
            setRotation(this.textureRotation, this.flipHorizontal, this.flipVertical);
        }
    }
}
