/*
 * Builds an OpenGL ES 2.0 program from vertex and fragment GLSL source. Each shader is compiled,
 * both are attached and linked, and the program handle is returned, with 0 meaning failure at any
 * step. Compile and link errors are logged, and their info logs are sent to AnalyticsHelper. Every
 * GLES20 call acts on the GL context current on the calling thread, so both methods must run
 * there.
 */
package org.dorvatia.lib.mediautils;

import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;

import com.dorvatia.logcat.AnalyticsHelper;

public final class ShaderUtils {
    /**
     * faceSource is used only as a label at the start of compile error messages. The vertex shader
     * is compiled first; if it fails, the fragment shader is never compiled.
     */
    public static int loadProgram(String vertexSource, String fragmentSource,
            String faceSource) {
        int[] link_status = new int[1];

        int vertexShader = compileShader(vertexSource, GLES20.GL_VERTEX_SHADER,
                faceSource);
        if (vertexShader == 0) {
            Log.d("Load Program", "Vertex Shader Failed");
            return 0;
        }
        int fragmentShader = compileShader(fragmentSource,
                GLES20.GL_FRAGMENT_SHADER, faceSource);
        if (fragmentShader == 0) {
            Log.d("Load Program", "Fragment Shader Failed");
            // The program does not exist yet, so only the already compiled vertex shader needs
            // freeing.
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }

        int program = GLES20.glCreateProgram();

        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);

        GLES20.glLinkProgram(program);

        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, link_status, 0);
        // GL_LINK_STATUS is 0 on failure; the program and both shaders are deleted so a failed
        // link leaves no GL objects behind.
        if (link_status[0] <= 0) {
            Log.e("Load Program", "Linking Failed");
            final String error = GLES20.glGetProgramInfoLog(program);
            Log.e("Load Program", error);
            AnalyticsHelper.getInstance().putBundleValue("glsl", "glsl_error", error);
            AnalyticsHelper.getInstance().reportEvent("glsl", "glsl_error", error);
            GLES20.glDeleteProgram(program);
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            return 0;
        }
        // Shaders are deleted here after a successful link. Once attached, deletion just flags
        // them, and the program keeps them until it is itself deleted.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    private static int compileShader(final String shaderCode,
            final int shaderType, String faceSource) {
        int shaderHandle = GLES20.glCreateShader(shaderType);

        GLES20.glShaderSource(shaderHandle, shaderCode);
        GLES20.glCompileShader(shaderHandle);
        int[] compileStatus = new int[1];
        GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS,
                compileStatus, 0);
        // A status of 0 means compilation failed; the message is logged and reported only when the
        // driver gives a non-empty info log.
        if (compileStatus[0] == 0) {
            String msg = faceSource + "  Compilation\n";
            final String error = GLES20.glGetShaderInfoLog(shaderHandle);
            if (!TextUtils.isEmpty(error)) {
                msg += error;
                Log.d("Load Shader Failed", msg);
                AnalyticsHelper.getInstance().putBundleValue("glsl", "glsl_error", msg);
                AnalyticsHelper.getInstance().reportEvent("glsl", "glsl_error", msg);
            }
            return 0;
        }
        return shaderHandle;
    }
}
