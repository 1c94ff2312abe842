/*
 * Compiles a shader that moves each particle in a straight line, a_Position + a_DirectionVector *
 * elapsed, at a fixed a_PointSize. Sprite pixels more than 0.4 from the centre are drawn opaque
 * black. Inside that circle, the sprite coordinate is turned about the centre by elapsed * u_Theta
 * radians, shifted by a_Location and divided by 4 to pick a cell of a 4 × 4 grid. For example,
 * with location (2,1) the centre (0.5,0.5) samples (0.625,0.375). applyUniforms sets the base
 * uniforms plus u_Theta from the theta field, which is 0.5 unless changed.
 */
package org.dorvatia.lib.filter.gpu.particle.render;

import android.content.Context;
import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.effect.TextureHelper;
import org.dorvatia.lib.slideshow.R;

public final class SnowShaderProgram extends ShaderProgram {
    private int snowTexture = -1;
    private final int thetaLocation;
    protected float theta = 0.5f;

    private final int locationAttribute;

    public SnowShaderProgram(final Context context) {
        super("uniform mat4 u_Matrix;\n" +
                        "uniform float u_Time;\n" +
                        "uniform float u_Theta;\n" +

                        "\nattribute vec3 a_Position;\n" +
                        "attribute vec3 a_Color;\n" +
                        "attribute vec3 a_DirectionVector;\n" +
                        "attribute float a_ParticleStartTime;\n" +
                        "attribute float a_PointSize;\n" +
                        "attribute vec2 a_Location;\n" +

                        "varying vec3 v_Color;\n" +
                        "varying float v_ElapsedTime;\n" +
                        "varying float v_Theta;\n" +
                        "varying vec2 v_Location;\n" +

                        "void main()\n" +
                        "{\n" +
                        "    v_Color = a_Color;\n" +
                        "    v_Theta = u_Theta;\n" +
                        "    v_Location = a_Location;\n" +
                        "    v_ElapsedTime = u_Time - a_ParticleStartTime;\n" +
                        "    vec3 currentPosition = a_Position + a_DirectionVector * v_ElapsedTime;\n" +
                        "    gl_Position = u_Matrix * vec4(currentPosition, 1.0);\n" +
                        "    gl_PointSize = a_PointSize;\n" +
                        "}",
                "precision mediump float;\n" +

                        "uniform sampler2D u_TextureUnit;\n" +
                        "varying vec3 v_Color;\n" +
                        "varying float v_ElapsedTime;\n" +
                        "varying float v_Theta;\n" +
                        "varying vec2 v_Location;\n" +

                        "vec2 rotate(vec2, float);\n" +
                        "void main()\n" +
                        "{\n" +
                        "    vec4 color;\n" +
                        "    vec2 coord = gl_PointCoord;\n" +
                        "    if (length(coord - vec2(0.5)) > 0.4)\n" +
                        "        color = vec4(vec3(0.0), 1.0);\n" +
                        "    else\n" +
                        "        color = texture2D(u_TextureUnit, (rotate(coord - vec2(0.5), v_ElapsedTime * v_Theta) + vec2(0.5) + v_Location) / 4.0);\n" +
                        "    gl_FragColor = color;\n" +
                        "}\n" +
                        "vec2 rotate(vec2 r, float angle)\n" +
                        "{\n" +
                        "    vec2 vRot = vec2(cos(angle), sin(angle));\n" +
                        "    mat2 textureRot;\n" +
                        "    textureRot[0] = vec2(vRot.x, -vRot.y);\n" +
                        "    textureRot[1] = vec2(vRot.y, vRot.x);\n" +
                        "    return textureRot * r;\n" +
                        "}");

        // The texture is loaded in the constructor, so a GL context must be current.
        snowTexture = TextureHelper.loadTexture(context, R.drawable.ve_particle_snow);

        thetaLocation = GLES20.glGetUniformLocation(programId, "u_Theta");

        locationAttribute = GLES20.glGetAttribLocation(programId, "a_Location");
    }

    public final void applyUniforms(final float[] mvpMatrix,
                                    final float beat) {
        // The base call binds snowTexture to unit 0. The program must be in use before this call
        // so the uniforms reach it.
        super.setUniforms(mvpMatrix, beat, snowTexture);
        // In GLSL mat2 columns, (cos,−sin) and (sin,cos) rotate the sprite coordinate by −angle.
        // So with theta 0.5, each sprite turns 0.5 radians per second of elapsed time.
        GLES20.glUniform1f(thetaLocation, theta);
    }

    @Override
    public void release() {
        super.release();
        // The program is deleted first, then the texture; resetting to -1 makes repeated calls
        // harmless.
        if (snowTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{snowTexture}, 0);
            snowTexture = -1;
        }
    }

    public final int getLocationAttribute() {
        return locationAttribute;
    }
}
