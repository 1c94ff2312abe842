/*
 * Builds and runs a one-direction Gaussian blur with a clear window: pixels outside the rectangle
 * imgRect show the blurred input, and pixels inside show a second, external texture stretched to
 * fit that rectangle. create derives the tap count and weights from the radius and writes them
 * into the fragment shader source as constants. onInit looks up the uniforms. Size changes,
 * setRect and enhanceBlur recompute the texel step for the active direction. Before every draw the
 * stored rectangle and rotation flag are uploaded again. setTexture swaps in the second texture
 * and sets the rotate flag that decides how the rectangle's axes map onto it.
 */
package org.dorvatia.lib.filter.gpu.blur;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;
import java.util.Locale;

import org.dorvatia.lib.filter.gpu.base.BitmapFilter;
import org.dorvatia.lib.filter.gpu.base.PassAwareFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public final class TiltShiftBlurFilter extends BitmapFilter implements PassAwareFilter {
    /**
     * The radius requested in create, used as sigma; the generated shader already holds the
     * weights, so changing this field does not change the blur.
     */
    protected int radius = 1;
    int texelWidthOffsetLocation;
    int texelHeightOffsetLocation;
    int imgRectLocation;
    int rotateLocation;
    /**
     * Rectangle corners in normalised texture coordinates; the default covers the whole frame,
     * which leaves no blurred area.
     */
    private float[] rectMin = {0.0f,0.0f};
    private float[] rectMax = {1.0f,1.0f};
    private int sourceWidth = 0;
    private int sourceHeight = 0;
    float rotation = 0.0f;
    /**
     * Multiplier on the one-texel step; enhanceBlur raises it to 1.5 so every tap samples half a
     * texel farther out.
     */
    private float blurScale = 1.0f;
    /**
     * Chooses the axis that updateTexelOffsets writes: 0 sets only the width step, any other value
     * sets only the height step.
     */
    int direction = 0; // 0 for horizontal, 1 for vertical

    private TiltShiftBlurFilter(String shaderCode, int radius) {
        super(shaderCode);
        this.radius = radius;
    }

    /** Builds the Gaussian blur shader for the given radius and creates the filter. */
    public static TiltShiftBlurFilter create(int radius) {
        // Plain pass-through shader, kept when radius is 0 or less; it declares none of the blur
        // uniforms, so their location lookups find nothing.
        String fragmentShader = "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";
        int finalRadius = 0;
        // Takes the distance at which the normal-distribution weight falls to 1/256 of full and
        // rounds it up to an even number. For radius 4 the value is about 10.2, which floors to
        // 10; radius 2 gives 5.6, floored to 5 and bumped to 6.
        if (radius > 0) {
            double sigma = radius;
            finalRadius = (int) Math.floor(Math.sqrt((-2.0 * Math.pow(sigma, 2.0))
                    * Math.log((Math.sqrt(6.283185307179586d * Math.pow(sigma, 2.0)) * ((1.0d / 256.0d) / 1.0d)))));
            finalRadius += finalRadius % 2;
        }

        if (finalRadius > 0) {
            // Weights for distances 0 through finalRadius from the normal density with sigma =
            // radius.
            float[] standardGaussWeights = new float[finalRadius + 1];
            float sumOfWeights = 0.0f;
            for (int i = 0; i < finalRadius + 1; i++) {
                standardGaussWeights[i] = (float) ((1.0 / Math.sqrt((6.283185307179586d * Math.pow((double) radius, 2.0))))
                        * Math.exp((-Math.pow((double) i, 2.0)) / (2.0 * Math.pow((double) radius, 2.0))));
                if (i == 0) {
                    sumOfWeights += standardGaussWeights[i];
                } else {
                    // Every weight except the centre is used on both sides of the pixel, so it
                    // counts twice toward the total; dividing by this total makes all taps sum to
                    // 1.
                    sumOfWeights = (float) (((double) sumOfWeights) + (2.0 * ((double) standardGaussWeights[i])));
                }
            }
            for (int i = 0; i < finalRadius + 1; i++) {
                standardGaussWeights[i] = standardGaussWeights[i] / sumOfWeights;
            }
            // Each pair of neighbouring distances shares one sample, so finalRadius / 2 pairs are
            // needed; at most 7 go into the first loops and the rest are written by the loop
            // further down. For radius 8, finalRadius is 18, so 9 pairs give 7 here and 2 later.
            int trueNumberOfOptimizedOffsets = Math.min((finalRadius / 2) + (finalRadius % 2), 7);
            int i;
            // In the shader, each step() returns 1 when the coordinate lies past one edge of
            // imgRect, with a 0.0001 margin, so t > 0.5 means the pixel is outside the rectangle
            // and gets blurred.
            fragmentShader = "#extension GL_OES_EGL_image_external : require\n" +
                    "#ifdef GL_FRAGMENT_PRECISION_HIGH \n" +
                    "   precision highp float;\n" +
                    "#else \n" +
                    "   precision mediump float;\n" +
                    "#endif \n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    "uniform samplerExternalOES inputImageTexture2;\n" +
                    "uniform float texelWidthOffset;\n" +
                    "uniform float texelHeightOffset;\n" +
                    "uniform vec4 imgRect;\n" +
                    "uniform float rotate;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "varying vec2 textureCoordinate2;\n" +
                    "void main()\n" +
                    "{\n"+
                    "   float t = step(textureCoordinate.x,imgRect.r-0.0001) + step(textureCoordinate.y,imgRect.g-0.0001) "+
                    " + step(imgRect.b+0.0001,textureCoordinate.x) + step(imgRect.a+0.0001,textureCoordinate.y);\n"+

                    "   if(t > 0.5){" +
                    "       lowp vec4 sum = vec4(0.0);\n";

            fragmentShader = fragmentShader + "       vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n";

            fragmentShader = fragmentShader + String.format(Locale.ENGLISH, "     sum += texture2D(inputImageTexture, textureCoordinate.xy) * %.5f;\n", standardGaussWeights[0]);
            // Offset for the pair at distances 2i+1 and 2i+2, weighted by their two weights: (1·w1
            // + 2·w2) / (w1 + w2) for i = 0, a point between the two texels nearer the heavier
            // one, so one filtered sample carries both weights.
            float[] optimizedGaussOffsets = new float[trueNumberOfOptimizedOffsets];
            for (i = 0; i < trueNumberOfOptimizedOffsets; i++) {
                float firstWeight = standardGaussWeights[(i * 2) + 1];
                float secondWeight = standardGaussWeights[(i * 2) + 2];
                optimizedGaussOffsets[i] = ((((float) ((i * 2) + 1)) * firstWeight) + (((float) ((i * 2) + 2)) * secondWeight)) / (firstWeight + secondWeight);
            }
            // Writes one sample on each side of the centre per pair, with the pair's combined
            // weight.
            for (i = 0; i < trueNumberOfOptimizedOffsets; i++) {
                float weight = standardGaussWeights[(i * 2) + 1] + standardGaussWeights[(i * 2) + 2];
                fragmentShader = fragmentShader +
                        String.format(Locale.ENGLISH, "     sum += texture2D(inputImageTexture, textureCoordinate.xy + singleStepOffset * %.5f) * %.5f;\n", optimizedGaussOffsets[i], weight);
                fragmentShader = fragmentShader + String.format(Locale.ENGLISH, "     sum += texture2D(inputImageTexture, textureCoordinate.xy - singleStepOffset * %.5f) * %.5f;\n", optimizedGaussOffsets[i], weight);
            }

            // Writes the pairs past the first 7 with the same formula, inlined; with radius 4 or
            // less this loop does nothing.
            for (i = trueNumberOfOptimizedOffsets; i < finalRadius / 2 + (finalRadius % 2); i++) {
                float firstWeight = standardGaussWeights[(i * 2) + 1];
                float secondWeight = standardGaussWeights[(i * 2) + 2];
                float weight = firstWeight + secondWeight;
                float offset = (((float) ((i * 2) + 1)) * firstWeight + ((float) ((i * 2) + 2)) * secondWeight) / (weight);
                fragmentShader = fragmentShader +
                        String.format(Locale.ENGLISH, "     sum += texture2D(inputImageTexture, textureCoordinate.xy + singleStepOffset * %.5f) * %.5f;\n",
                                offset, weight);
                fragmentShader = fragmentShader +
                        String.format(Locale.ENGLISH, "     sum += texture2D(inputImageTexture, textureCoordinate.xy - singleStepOffset * %.5f) * %.5f;\n",
                                offset, weight);
            }
            // Outside imgRect the blurred image is drawn, inside it the external texture is mapped.
            fragmentShader = fragmentShader +
                    "       gl_FragColor = sum;" +
                    "   }else{" +
                    "       float nx = 0.0;" +
                    "       float ny = 0.0;" +
                    "       if(rotate<0.5){" +
                    "           nx = min(imgRect.r ,imgRect.b);\n" +
                    "           ny = min(imgRect.g ,imgRect.a);\n" +
                    "           nx = (textureCoordinate2.x - nx) / (max(imgRect.r ,imgRect.b) - nx);" +
                    "           ny = (textureCoordinate2.y - ny) / (max(imgRect.g ,imgRect.a) - ny);" +
                    "       }else{" +
                    "           nx = min(imgRect.g ,imgRect.a);\n" +
                    "           ny = min(imgRect.r ,imgRect.b);\n" +
                    "           nx = (textureCoordinate2.x - nx) / (max(imgRect.g ,imgRect.a) - nx);" +
                    "           ny = (textureCoordinate2.y - ny) / (max(imgRect.r ,imgRect.b) - ny);" +
                    "       }" +
                    "       gl_FragColor = texture2D(inputImageTexture2,vec2(nx,ny));"+
                    "   }"+
                    "}\n";
        }
        return new TiltShiftBlurFilter(fragmentShader,radius);
    }


    /**
     * Uniform locations need the linked program, so they are read after super.onInit. The texel
     * step is pushed only when a size is already known, since it divides by the output size.
     */
    @Override
    public final void onInit() {
        super.onInit();
        texelWidthOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "texelWidthOffset");
        texelHeightOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "texelHeightOffset");
        imgRectLocation = GLES20.glGetUniformLocation(getProgram(), "imgRect");
        rotateLocation = GLES20.glGetUniformLocation(getProgram(), "rotate");
        if (outputWidth > 0 && outputHeight > 0) {
            updateTexelOffsets();
        }
    }

    /**
     * Uploads the stored rectangle and rotation before each draw, so values set before init or
     * changed between frames reach the shader.
     */
    @Override
    public final void onDrawArraysPre() {
        super.onDrawArraysPre();
        setRect(rectMin[0],rectMin[1],rectMax[0],rectMax[1]);
        setRotate(rotation);
    }


    /**
     * The step is blurScale divided by the output size along one axis, and the other axis gets 0.
     * For example, width 1080 gives 1/1080 ≈ 0.000926 per texel, or 0.00139 after enhanceBlur.
     */
    private void updateTexelOffsets() {
        if (direction == 0) {
            float texelWidth = (blurScale / ((float) outputWidth));
            setFloat(texelWidthOffsetLocation, texelWidth);
            setFloat(texelHeightOffsetLocation, 0.0f);
        } else {
            float texelHeight = (blurScale / ((float) outputHeight));
            setFloat(texelWidthOffsetLocation, 0.0f);
            setFloat(texelHeightOffsetLocation, texelHeight);
        }
    }
    public final void enhanceBlur() {
        blurScale = 1.5f;
        updateTexelOffsets();
    }
    /**
     * Values of 0.5 or more make the shader use the rectangle's y range for the external texture's
     * x and its x range for y.
     */
    private void setRotate(float rotation) {
        this.rotation = rotation;
        setFloat(rotateLocation, rotation);
    }
    /**
     * sourceWidth and sourceHeight take the first non-zero size they see and are not overwritten
     * after that; the texel step follows every resize.
     */
    @Override
    public final void onOutputSizeChanged(int newWidth, int newHeight) {
        super.onOutputSizeChanged(newWidth, newHeight);
        if (sourceWidth == 0) {
            sourceWidth = newWidth;
        }
        if (sourceHeight == 0) {
            sourceHeight = newHeight;
        }
        updateTexelOffsets();
    }

    /**
     * Stores fresh arrays and uploads the rectangle as (minX, minY, maxX, maxY), the order in
     * which the shader reads r, g, b, a. Inside the rectangle the shader maps coordinates linearly
     * so that min goes to 0 and max goes to 1.
     */
    public final void setRect(float minX, float minY, float maxX, float maxY) {
        rectMin = new float[]{minX, minY};
        rectMax = new float[]{maxX, maxY};
        setFloatVec4(imgRectLocation,new float[]{rectMin[0], rectMin[1], rectMax[0], rectMax[1]});
        updateTexelOffsets();
    }

    /**
     * Binds the second texture to unit 3, where the sampler uniform points, and sets up its
     * coordinate attribute from secondTextureCoordinateBuffer, rewound to 0 first. A missing
     * texture (-1) is only logged and still bound.
     */
    @Override
    protected final void bindTextures() {
        if (secondTextureId==-1) Log.i("GLES",getClass().getName()+" filterSourceTexture2:"+secondTextureId);
        GLES20.glEnableVertexAttribArray(secondTextureCoordinateAttribute);
        GLES20.glActiveTexture(33987);
        GLES20.glBindTexture(36197, secondTextureId);
        GLES20.glUniform1i(secondTextureUniform, 3);
        secondTextureCoordinateBuffer.position(0);
        //输入图像的顶点坐标
        GLES20.glVertexAttribPointer(secondTextureCoordinateAttribute, 2, 5126, false, 0, secondTextureCoordinateBuffer);
    }


    /**
     * With recycle set, the previous second texture is deleted before it is replaced. Passing -1
     * resets the rotation to normal with no flips. Otherwise a 90 or 270 degree rotation sets the
     * rotate flag so the shader swaps the rectangle's axes, and the current rotation and flips are
     * applied again.
     */
    @Override
    public final void setTexture(int texture, FloatBuffer buffer, boolean recycle) {
        if (recycle && secondTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{secondTextureId}, 0);
        }
        secondTextureId = texture;

        if (secondTextureId == -1) {
            setRotation(Rotation.NORMAL, false, false);
        } else {
            if (textureRotation == Rotation.ROTATION_90 || textureRotation == Rotation.ROTATION_270) {
                setRotate(1.0f);
            } else {
                setRotate(0.0f);
            }
            setRotation(textureRotation, flipHorizontal, flipVertical);
        }
    }

}
