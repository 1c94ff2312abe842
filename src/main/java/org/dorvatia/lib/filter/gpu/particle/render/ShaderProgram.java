package org.dorvatia.lib.filter.gpu.particle.render;

import android.opengl.GLES20;

import org.dorvatia.lib.mediautils.ShaderUtils;

/**
 * Wraps a linked program and looks up a fixed set of uniform and attribute names. OpenGL returns
 * -1 for a name the shader doesn't declare or use, so subclasses with other attributes get -1 for
 * the missing ones.
 */
public class ShaderProgram {
    /**
     * -1 means no program, or one already released.
     */
    protected int programId = -1; // OpenGL ES程序id

    private final int matrixLocation; // 矩阵的 Unifrom 位置
    private final int timeLocation; // 时间的 Unifrom 位置
    private final int textureUnitLocation; // 纹理的 Unifrom 位置
    private final int positionLocation; // 位置 Attribut 位置
    private final int colorLocation; // 颜色 Attribute 位置
    private final int directionLocation; // 速度矢量的 Attribute 位置
    private final int startTimeLocation; // 开始时间的 Attribute 位置
    private final int pointSizeLocation; // 大小的 Attribute 位置

    /**
     * 构造shader程序
     *
     * @param vertexShaderCode   vertex shader shader 代码
     * @param fragmentShaderCode fragment shader 代码
     */
    public ShaderProgram(final String vertexShaderCode, final String fragmentShaderCode) {
        // getClass() never returns null, so the runtime subclass's simple name is always what
        // createProgram receives.
        String klassName = getClass() != null ? getClass().getSimpleName() : "";
        programId = ShaderUtils.loadProgram(vertexShaderCode, fragmentShaderCode, klassName);

        // Locations are read only once, here, so these names must match the shader source exactly.
        matrixLocation = GLES20.glGetUniformLocation(programId, "u_Matrix");
        timeLocation = GLES20.glGetUniformLocation(programId, "u_Time");
        textureUnitLocation = GLES20.glGetUniformLocation(programId, "u_TextureUnit");

        positionLocation = GLES20.glGetAttribLocation(programId, "a_Position");
        colorLocation = GLES20.glGetAttribLocation(programId, "a_Color");
        directionLocation = GLES20.glGetAttribLocation(programId, "a_DirectionVector");
        startTimeLocation = GLES20.glGetAttribLocation(programId, "a_ParticleStartTime");
        pointSizeLocation = GLES20.glGetAttribLocation(programId, "a_PointSize");
    }

    public static ShaderProgram createDefault() {
        // Each particle moves in a straight line: a_Position + a_DirectionVector × (u_Time −
        // a_ParticleStartTime). For example, start 1.0, time 3.0 and direction (0.1, 0, 0) move x
        // by 0.2.
        String vertexShaderCode = "uniform mat4 u_Matrix;\n" +
                "uniform float u_Time;\n" +

                "\nattribute vec3 a_Position;  \n" +
                "attribute vec3 a_Color;\n" +
                "attribute vec3 a_DirectionVector;\n" +
                "attribute float a_ParticleStartTime;\n" +
                "attribute float a_PointSize;\n" +

                "varying vec3 v_Color;\n" +
                "varying float v_ElapsedTime;\n" +

                "void main()                    \n" +
                "{                                \t  \t  \n" +
                "    v_Color = a_Color;\n" +
                "    v_ElapsedTime = u_Time - a_ParticleStartTime;    \n" +
                "    vec3 currentPosition = a_Position + (a_DirectionVector * v_ElapsedTime);\n" +
                "    gl_Position = u_Matrix * vec4(currentPosition, 1.0);\n" +
                "    gl_PointSize = a_PointSize;\n" +
                "}   \n";
        // Colour is divided by the elapsed time, so a particle dims as it ages: at elapsed 2 it
        // shows half its colour.
        String fragmentShaderCode = "precision mediump float; \n" +

                "uniform sampler2D u_TextureUnit;\n" +
                "varying vec3 v_Color;\n" +
                "varying float v_ElapsedTime;\n" +

                "void main()\n" +
                "{\n" +
                "    gl_FragColor = vec4(v_Color / v_ElapsedTime, 1.0) * texture2D(u_TextureUnit, gl_PointCoord);" +
                "\n}\n";

        return new ShaderProgram(vertexShaderCode, fragmentShaderCode);
    }

    /**
     * 设置着色器程序的Uniform
     *
     * @param matrix    变化矩阵
     * @param elapsedTime 时间
     * @param texture   Texture id
     */
    public final void setUniforms(
            final float[] matrix,
            final float elapsedTime,
            final int texture) {
        // Pass the matrix into the shader program.
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0);
        // Must use the same time unit as the start times in the vertex data, because the shader
        // subtracts one from the other.
        GLES20.glUniform1f(timeLocation, elapsedTime);

        // Set the active texture unit to texture unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Bind the texture to this unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Tell the texture uniform sampler to use this texture in the shader by
        // binding to texture unit 0.
        GLES20.glUniform1i(textureUnitLocation, 0);
    }

    public final int getPositionLocation() {
        return positionLocation;
    }

    public final int getColorLocation() {
        return colorLocation;
    }

    public final int getDirectionLocation() {
        return directionLocation;
    }

    public final int getStartTimeLocation() {
        return startTimeLocation;
    }

    public final int getPointSizeLocation() {
        return pointSizeLocation;
    }

    public final void use() {
        GLES20.glUseProgram(programId);
    }

    /**
     * Resetting the id makes a second release() a no-op. Subclasses call this before freeing their
     * textures.
     */
    public void release() {
        if (programId != -1) {
            GLES20.glDeleteProgram(programId);
            programId = -1;
        }
    }
}
