/*
 * Draws the input texture as a full-screen quad with a plain texture shader, then lets a subclass
 * draw particles on top with additive blending. onOutputSizeChanged must run before particles use
 * mvpMatrix, because that is where the perspective-times-view matrix is built from the output
 * aspect. onDraw calls updateParticles once per frame, passing the value last set through
 * setAlphaHandle as its time argument.
 */
package org.dorvatia.lib.filter.gpu.magic;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import org.dorvatia.lib.filter.gpu.effect.ProjectionHelper;
import org.dorvatia.lib.filter.gpu.base.BitmapFilter;

public abstract class ParticleFilterBase extends BitmapFilter {
    protected int viewWidth;
    protected int viewHeight;
    private final float[] projectionMatrix;
    private final float[] viewMatrix;
    private final Context context;
    /**
     * Projection times view, built in onOutputSizeChanged for subclasses; it holds all zeros until
     * then.
     */
    protected final float[] mvpMatrix;
    protected int lastTextureHandle;
    protected int alphaHandle;
    protected int frameCount;
    protected boolean needsUpdate;
    protected long startTime;

    public ParticleFilterBase(Context context) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nuniform mat4 transformMatrix;\n\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = transformMatrix * vec4(position.xyz, 1.0);\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
        this.projectionMatrix = new float[16];
        this.viewMatrix = new float[16];
        this.mvpMatrix = new float[16];
        this.lastTextureHandle = -1;
        this.alphaHandle = -1;
        this.frameCount    = 0;
        this.needsUpdate   = true;
        this.startTime     = -1L;
        this.context = context;
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // The aspect is width over height, so 1920 by 1080 gives about 1.78. A height of 0 yields
        // an infinite or NaN aspect through float division rather than an exception.
        ProjectionHelper.perspective(this.projectionMatrix, ((float) width) / ((float) height));
        Matrix.setIdentityM(this.viewMatrix, 0);
        // The scene is moved 5 units along negative z. multiplyMM takes projection first, so
        // mvpMatrix applies the view before the projection.
        Matrix.translateM(this.viewMatrix, 0, 0.0f, 0.0f, -5.0f);
        Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.viewMatrix, 0);
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public final void setAlphaHandle(int alphaHandle) {
        this.alphaHandle = alphaHandle;
    }

    @Override
    public final void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        StringBuilder sbm = new StringBuilder();
        for (float append : this.matrixValues) {
            sbm.append(append).append("  ");
        }
        // glUseProgram and runPendingOnDrawTasks run before the isInitialized check, so they run
        // even on frames that then draw nothing.
        GLES20.glUseProgram(getProgram());
        runPendingOnDrawTasks();
        checkGlError();
        if (isInitialized()) {
            // A texture id of -1 skips both the bind and the sampler uniform update for this
            // frame.
            if (textureId != -1) {
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, textureId);
                GLES20.glUniform1i(getUniformTexture(), 0);
            }
            checkGlError();
            ((Buffer) cubeBuffer).position(0);
            // Both buffers are rewound before use and read as two components per vertex; the draw
            // below uses four vertices starting at 0.
            GLES20.glVertexAttribPointer(getAttribPosition(), 2, 5126, false, 0, cubeBuffer);
            GLES20.glEnableVertexAttribArray(getAttribPosition());
            ((Buffer) textureBuffer).position(0);
            GLES20.glVertexAttribPointer(getAttribTextureCoordinate(), 2, 5126, false, 0, textureBuffer);
            GLES20.glEnableVertexAttribArray(getAttribTextureCoordinate());
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(getAttribPosition());
            GLES20.glDisableVertexAttribArray(getAttribTextureCoordinate());

            // additive blending for the particle layer
            GLES20.glEnable(3042);
            GLES20.glBlendFunc(1, 1);
            // Blending is on only around the particle pass, so the background quad above is drawn
            // without it and later draws start with it off.
            updateParticles(alphaHandle);
            checkGlError();
            GLES20.glDisable(3042);
            GLES20.glBindTexture(3553, 0);
        }
    }

    protected abstract void updateParticles(float pastTime);

    @Override
    public final void onInitialized() {
    }
}
