/*
 * Animates a GPU zoom or ghosting effect over the input image, driven by two shader uniforms. The
 * fragment shader picks its path from scaleType: below 0.5 it blends an enlarged, centred copy of
 * the frame over the original; otherwise it averages two horizontally shifted samples and blends
 * them in. onInit looks up the uniform locations and pushes the current values. Each call to
 * animateScale then moves mscale one step and uploads it, so the caller sets the animation speed
 * by how often it calls it.
 */
package org.dorvatia.lib.filter.gpu.blur;

import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;

public final class ScaleFilter extends GpuFilter {


    public ScaleFilter() {
        super("attribute vec4 position;\n" +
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
                "}",
                "#ifdef GL_FRAGMENT_PRECISION_HIGH \n" +
                "   precision highp float;\n" +
                "#else \n" +
                "   precision mediump float;\n" +
                "#endif \n" +
                "varying vec2 textureCoordinate;" +
                "uniform sampler2D inputImageTexture;" +
                "uniform float scaleType;" +
                "uniform float mscale;" +
                "void main(){" +
                "     if(scaleType<0.5){" +
                "         float x = ((mscale - 1.0)*0.5 + textureCoordinate.x)/mscale; " +
                "         float y = ((mscale - 1.0)*0.5 + textureCoordinate.y)/mscale; " +
                "         vec4 base = texture2D(inputImageTexture, textureCoordinate.xy);" +
                "         if(x>1.0 || y>1.0 || x<0.0 || y<0.0){" +
                "             gl_FragColor = base;" +
                "         }else{" +
                "             vec4 overlay = texture2D(inputImageTexture, vec2(x,y));" +
                "             gl_FragColor = vec4(mix(base.rgb,overlay.rgb,base.a*0.35),base.a);\n" +
                "         }" +
                "     }else{" +
                "         vec4 base = texture2D(inputImageTexture, textureCoordinate.xy);" +
                "         vec2 newCoor = textureCoordinate.xy;" +
                "         newCoor.x = textureCoordinate.x - 0.05*mscale;" +
                "         vec4 base2 = base;" +
                "         if(newCoor.x>=0.0)base2 = texture2D(inputImageTexture, newCoor.xy);" +
                "         newCoor.x = textureCoordinate.x + 0.1*mscale;" +
                "         vec4 base3 = base;" +
                "         if(newCoor.x<=1.0)base3 = texture2D(inputImageTexture, newCoor.xy);" +
                "         base2 = vec4(mix(base2.rgb,base3.rgb,0.5),base.a);" +
                "         gl_FragColor = vec4(mix(base.rgb,base2.rgb,0.35),base.a);"+
                "     } " +
                "}");
    }

    /**
     * Uniform location of mscale, looked up in onInit; the setters upload to it, so onInit must
     * run before they can reach the program.
     */
    int mscaleLocation = 0;
    /**
     * Zoom factor in mode 0, where it wraps within [1, 2); offset strength in the other mode,
     * where it bounces within [0, 1].
     */
    float mscale = 1.0f;
    int scaleTypeLocation = 0;
    int scaleType = 0;
    /**
     * Direction of the ping-pong in the non-zero mode, flipped whenever mscale hits 0 or 1.
     */
    boolean increasing = true;


    /**
     * Locations are read right after the program is linked by super.onInit, and the stored fields
     * are pushed at once, so values set before init still reach the shader.
     */
    @Override
    public final void onInit() {
        super.onInit();
        mscaleLocation = GLES20.glGetUniformLocation(getProgram(), "mscale");
        setMscale(mscale);
        scaleTypeLocation = GLES20.glGetUniformLocation(getProgram(), "scaleType");
        setScaleType(scaleType);

    }


    private void setMscale(float mscale) {
        this.mscale = mscale;
        setFloat(mscaleLocation, this.mscale);
    }

    /**
     * Sent as a float because the shader compares it with 0.5: 0 selects the zoom overlay and any
     * value of 1 or more selects the offset blend.
     */
    public final void setScaleType(int scaleType) {
        this.scaleType = scaleType;
        setFloat(scaleTypeLocation, this.scaleType * 1.0f);
    }

    /**
     * Moves mscale one step per call and uploads it; the step size and range depend on scaleType.
     */
    public final void animateScale() {
        // Zoom mode grows by 0.1 and wraps back to 1 at 2, so one cycle takes about ten calls. In
        // the shader x = ((m - 1) * 0.5 + u) / m, so with m = 1.5, u = 0 maps to 0.167 and u = 1
        // maps to 0.833, which shows the middle of the frame enlarged.
        if (scaleType == 0) {
            mscale += 0.1;
            if (mscale >= 2.0) {
                mscale = 1.0f;
            }
            setMscale(mscale);
        } else {
            // Bounces between 0 and 1 in steps of 0.075, clamping at each end; rising from 0
            // reaches 1 on the 14th call. At m = 1 the shader samples 0.05 to the left and 0.1 to
            // the right.
            if (increasing) {
                mscale += 0.075;
                if (mscale >= 1.0) {
                    mscale = 1.0f;
                    increasing = false;
                }
            } else {
                mscale -= 0.075;
                if (mscale <= 0.0) {
                    mscale = 0.0f;
                    increasing = true;
                }
            }
            setMscale(mscale);
        }

    }
}
