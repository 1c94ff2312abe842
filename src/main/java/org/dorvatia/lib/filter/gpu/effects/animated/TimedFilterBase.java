/*
 * Base for animated overlays: draws the input frame, then enables additive blending and hands the
 * elapsed seconds to a subclass's updateAnimation so particles add light over that frame. Time
 * comes from one of two sources. If setStartTime gave a non-negative value, elapsed time is
 * (currentTime - startTime) / 1000 in seconds, with the caller moving currentTime. Otherwise it is
 * wall-clock nanoseconds since startNanos, minus any time gathered between startTimer and
 * stopTimer. onOutputSizeChanged builds mvpMatrix from a perspective projection and a model pushed
 * 5 units back, and subclasses pass it to their shaders.
 */
package org.dorvatia.lib.filter.gpu.effects.animated;

import android.content.Context;
import android.opengl.GLES10;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.nio.FloatBuffer;

import org.dorvatia.lib.filter.gpu.base.BitmapFilter;
import org.dorvatia.lib.filter.gpu.effect.ProjectionHelper;

public abstract class TimedFilterBase extends BitmapFilter {

    protected int outputWidth;
    protected int outputHeight;

    private final float[] projectionMatrix = new float[16];
    private final float[] modelMatrix = new float[16];
    /**
     * Projection times model, rebuilt on every size change; it stays all zeros until the first
     * size arrives.
     */
    protected final float[] mvpMatrix = new float[16];

    /**
     * Timeline values in milliseconds; a negative startTime selects wall-clock timing instead.
     */
    protected int startTime = -1;
    protected int currentTime = -1;

    /**
     * Frame count and first-frame flag shared with subclasses, which use them for emission timing
     * and the opening burst.
     */
    protected int frameCounter = 0;
    protected boolean firstFrame = true;

    private final Context context;

    public TimedFilterBase(final Context context) {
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
                "varying highp vec2 textureCoordinate;\n" +
                        " \n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "}");
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    @Override
    public void onOutputSizeChanged(int newWidth, int newHeight) {
        super.onOutputSizeChanged(newWidth, newHeight);
        // Aspect ratio for the projection; for example, 1080×1920 gives 0.5625.
        float ratio = (float) newWidth / newHeight;

        ProjectionHelper.perspective(projectionMatrix,ratio);

        Matrix.setIdentityM(modelMatrix, 0);
        // Moves the scene 5 units away from the camera so particle coordinates of about ±2 fall
        // within view.
        Matrix.translateM(modelMatrix, 0, 0.0F, 0.0F, -5F);

        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelMatrix, 0);

        // Written after the base call, so at that point subclasses see the new size only through
        // what the base class does.
        outputWidth = newWidth;
        outputHeight = newHeight;
    }

    /**
     * Also sets currentTime, so elapsed time reads 0 until setCurrentTime moves it forward.
     */
    public final void setStartTime(int time) {
        startTime = time;
        currentTime = time;
    }

    public final int getStartTime() {
        return startTime;
    }

    public final void setCurrentTime(int time) {
        currentTime = time;
    }

    @Override
    public final void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        GLES20.glUseProgram(getProgram());
        runPendingOnDrawTasks();
        int error = GLES20.glGetError();
        if (error != 0) {
            Log.e("GLES", "1 glGetError: 0x" + Integer.toHexString(error) + " " + getClass().getName());
        }
        if (isInitialized()) {
            if (textureId != -1) {
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, textureId);
                GLES20.glUniform1i(getUniformTexture(), 0);
            }

            error = GLES20.glGetError();
            if (error != 0) {
                Log.e("GLES", "2 glGetError: 0x" + Integer.toHexString(error) + " " + getClass().getName());
            }

            cubeBuffer.position(0);
            GLES20.glVertexAttribPointer(getAttribPosition(), 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
            GLES20.glEnableVertexAttribArray(getAttribPosition());
            textureBuffer.position(0);
            GLES20.glVertexAttribPointer(getAttribTextureCoordinate(), 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
            GLES20.glEnableVertexAttribArray(getAttribTextureCoordinate());
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(getAttribPosition());
            GLES20.glDisableVertexAttribArray(getAttribTextureCoordinate());

            GLES20.glEnable(GLES20.GL_BLEND);
            // Source and destination factors of one add particle colours onto the frame that was
            // just drawn.
            GLES10.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);

            // The wall clock starts at the first draw, or after reset. For example, with startTime
            // 2000 and currentTime 3500 the subclass gets 1.5 seconds.
            if (startTime < 0 && startNanos < 0) startNanos = System.nanoTime();
            updateAnimation(startTime >= 0 ? (currentTime - startTime) / 1000F : (System.nanoTime() - startNanos - pausedNanos) / 1000000000F);
            GLES20.glDisable(GLES20.GL_BLEND);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }
    }

    protected abstract void updateAnimation(float f);

    protected long startNanos = -1;

    /**
     * startTime is kept. startNanos = -1 restarts the wall clock at the next draw, and firstFrame
     * re-triggers the opening burst.
     */
    public final void reset() {
        startNanos = -1;
        pauseStartNanos = 0;
        pausedNanos = 0;
        firstFrame = true;
    }

    @Override
    protected final void bindTextures() {

    }

    private boolean timerRunning;

    private long pauseStartNanos = 0;
    private long pausedNanos = 0;

    /**
     * Marks the start of an interval that stopTimer will take out of the wall-clock time.
     */
    public final void startTimer() {
        timerRunning = true;
        pauseStartNanos = System.nanoTime();
    }

    /**
     * The interval is added to pausedNanos only when both the mark and the clock were set; the
     * mark is then cleared, so a second stopTimer adds nothing.
     */
    public final void stopTimer() {
        timerRunning = false;
        if (pauseStartNanos > 0 && startNanos > 0) pausedNanos += System.nanoTime() - pauseStartNanos;
        pauseStartNanos = 0;
    }
}
