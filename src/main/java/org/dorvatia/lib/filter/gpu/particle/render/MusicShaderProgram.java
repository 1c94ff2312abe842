/*
 * Compiles a shader that places each point on a circle of radius a_Radius at angle a_Theta +
 * a_VTheta * elapsed, where elapsed = u_Time − a_ParticleStartTime, and then applies u_Matrix.
 * Point size is a_PointSize + a_VPointSize * elapsed, but elapsed counts as 0 for the size when it
 * is negative or above 8, so the size drops back to its base value. The fragment shader samples
 * one cell of the texture: (gl_PointCoord + loc) / u_Len. With u_Len 2, loc (1,0) maps x to
 * [0.5,1] and y to [0,0.5], and any loc with negative x falls back to cell (0,0). The base class
 * looks up u_Matrix, u_Time, u_TextureUnit, a_ParticleStartTime and a_PointSize; this class looks
 * up the remaining names.
 */
package org.dorvatia.lib.filter.gpu.particle.render;

import android.content.Context;
import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.effect.TextureHelper;
import org.dorvatia.lib.slideshow.R;

public final class MusicShaderProgram extends ShaderProgram {
    /**
     * -1 means no texture is held; release tests for it.
     */
    private int musicTexture = -1;
    private final int lenLocation;
    private final int radiusLocation;
    private final int thetaLocation;
    private final int vThetaLocation;
    private final int locationAttribute;
    private final int vPointSizeLocation;

    public MusicShaderProgram(final Context context) {
        super("uniform mat4 u_Matrix;\n" +
                "uniform float u_Time;\n" +

                        "\nattribute float a_Radius;\n" +
                        "attribute float a_ParticleStartTime;\n" +
                        "attribute float a_PointSize;\n" +
                        "attribute float a_VPointSize;\n" +
                        "attribute float a_Theta;\n" +
                        "attribute float a_VTheta;\n" +
                        "attribute vec2 a_Location;\n" +
                        "\n" +

                        "varying float v_ElapsedTime;\n" +
                        "varying vec2 v_TextureLoc;\n" +
                        "\n" +

                        "void main()\n" +
                        "{\n" +
                        "    v_TextureLoc = a_Location;\n" +
                        "    v_ElapsedTime = u_Time - a_ParticleStartTime;\n" +
                        "    float theta = a_Theta + a_VTheta * v_ElapsedTime;\n" +
                        "    vec2 currentPosition = vec2(a_Radius * cos(theta), a_Radius * sin(theta));\n" +
                        "    gl_Position = u_Matrix * vec4(currentPosition, 0.0, 1.0);\n" +
                        "    if (v_ElapsedTime < 0.0 || v_ElapsedTime > 8.0) v_ElapsedTime = 0.0;\n" +
                        "    gl_PointSize = a_PointSize + a_VPointSize * v_ElapsedTime;\n" +
                        "}",

                "precision mediump float;\n" +

                        "uniform sampler2D u_TextureUnit;\n" +
                        "uniform highp float u_Len;\n" +
                        "\n" +
                        "varying highp vec2 v_TextureLoc;\n" +

                        "void main()\n" +
                        "{\n" +
                        "    vec2 loc = v_TextureLoc;\n" +
                        "    if (loc.x < 0.0)  loc = vec2(0.0);\n" +
                        "//    vec4 color = texture2D(u_TextureUnit, vec2(gl_PointCoord.x, 1.0 - gl_PointCoord.y) / u_Len + loc / u_Len);\n" +
                        "    vec4 color = texture2D(u_TextureUnit, gl_PointCoord / u_Len + loc / u_Len);\n" +
                        "    gl_FragColor = color;\n" +
                        "}"
        );
        // These lookups run in the constructor, so a GL context must be current when the program
        // is built.
        lenLocation = GLES20.glGetUniformLocation(programId, "u_Len");
        radiusLocation = GLES20.glGetAttribLocation(programId, "a_Radius");
        thetaLocation = GLES20.glGetAttribLocation(programId, "a_Theta");
        vThetaLocation = GLES20.glGetAttribLocation(programId, "a_VTheta");
        locationAttribute = GLES20.glGetAttribLocation(programId, "a_Location");
        vPointSizeLocation = GLES20.glGetAttribLocation(programId, "a_VPointSize");
        musicTexture = TextureHelper.loadTexture(context, R.drawable.ve_particle_music);
    }

    public final void applyUniforms(final float[] matrix,
                                    final float beat) {
        // The base call binds the texture to unit 0. Like glUniform1f, it writes to the program in
        // use, so use() must come first.
        super.setUniforms(matrix, beat, musicTexture);
        // the texture is split into a 2x2 grid of symbols
        GLES20.glUniform1f(lenLocation, 2.0f);
    }

    @Override
    public final void release() {
        super.release();
        if (musicTexture != -1) {
            // Resetting to -1 makes a second release skip the delete.
            GLES20.glDeleteTextures(1, new int[]{musicTexture}, 0);
            musicTexture = -1;
        }
    }

    /**
     * A new array is built on each call. Its order is radius, point size, theta, angular velocity,
     * start time, location and point-size rate, which matches SparkParticleBatch's sizes
     * {1,1,1,1,1,2,1}. The location attribute takes two floats.
     */
    public final int[] getAttributeLocations() {
        return new int[]{
                radiusLocation,
                getPointSizeLocation(),
                thetaLocation,
                vThetaLocation,
                getStartTimeLocation(),
                locationAttribute,
                vPointSizeLocation
        };
    }
}
