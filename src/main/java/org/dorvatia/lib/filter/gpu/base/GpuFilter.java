package org.dorvatia.lib.filter.gpu.base;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * One GPU filter pass. The program, the uniform setters, the pending draw tasks and the quad draw
 * are GPUImage's GPUImageFilter; this class adds the output size and mode the subclasses read,
 * the "transformMatrix" uniform of their vertex shaders, and the enabled and framebuffer flags
 * the filter groups use.
 */
public class GpuFilter extends GPUImageFilter {
    protected int outputWidth;
    protected int outputHeight;
    protected int outputMode;
    protected boolean fromFrameBuffer;
    protected boolean enabled = true;
    protected final float[] matrixValues = new float[16];
    private int transformMatrixLocation = -1;

    public GpuFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GpuFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        Matrix.setIdentityM(matrixValues, 0);
    }

    @Override
    public void onInit() {
        super.onInit();
        transformMatrixLocation = GLES20.glGetUniformLocation(getProgram(), "transformMatrix");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        super.onOutputSizeChanged(width, height);
    }

    public void onOutputSizeChanged(int width, int height, int mode) {
        outputMode = mode;
        onOutputSizeChanged(width, height);
    }

    @Override
    protected void onDrawArraysPre() {
        if (transformMatrixLocation != -1) {
            GLES20.glUniformMatrix4fv(transformMatrixLocation, 1, false, matrixValues, 0);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** A disabled filter is skipped by the filter groups. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFromFrameBuffer(boolean fromFrameBuffer) {
        this.fromFrameBuffer = fromFrameBuffer;
    }

    protected void checkGlError() {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e("GLES", "glGetError: 0x" + Integer.toHexString(error) + " " + getClass().getName());
        }
    }
}
