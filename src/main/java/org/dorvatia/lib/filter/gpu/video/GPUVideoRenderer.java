package org.dorvatia.lib.filter.gpu.video;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.filter.gpu.scale.ScaleMode;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;
import jp.co.cyberagent.android.gpuimage.util.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * Draws a still image or the frames of a video through a GpuFilter. Video frames arrive in a
 * SurfaceTexture handed to the FrameListener; each frame is first copied from the external
 * texture into a framebuffer, then drawn through the filter, fitted by the scale mode.
 * Works under a GLSurfaceView or on the caller's own EGL context (renderTwoPass).
 */
public class GPUVideoRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    private static final String EXTERNAL_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    /** Copies the external video texture. */
    private static final class ExternalTextureFilter extends GpuFilter {
        int texture = OpenGlUtils.NO_TEXTURE;

        ExternalTextureFilter() {
            super(NO_FILTER_VERTEX_SHADER, EXTERNAL_FRAGMENT_SHADER);
        }

        @Override
        protected void onDrawArraysPre() {
            super.onDrawArraysPre();
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
            GLES20.glUniform1i(getUniformTexture(), 0);
        }
    }

    private final LinkedList<Runnable> runOnDraw = new LinkedList<Runnable>();
    private final ExternalTextureFilter externalFilter = new ExternalTextureFilter();
    private final FloatBuffer plainCubeBuffer = buffer(GPUImageRenderer.CUBE);
    private final FloatBuffer plainTextureBuffer = buffer(TextureRotationUtil.TEXTURE_NO_ROTATION);
    private FloatBuffer cubeBuffer = buffer(GPUImageRenderer.CUBE);
    private FloatBuffer textureBuffer = buffer(TextureRotationUtil.TEXTURE_NO_ROTATION);
    private GpuFilter filter;
    private FrameListener frameListener;
    private SurfaceTexture surfaceTexture;
    private int imageTexture = OpenGlUtils.NO_TEXTURE;
    private int[] frameBuffer;
    private int[] frameTexture;
    private int imageWidth;
    private int imageHeight;
    private int outputWidth;
    private int outputHeight;
    private Rotation rotation = Rotation.NORMAL;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private ScaleMode scaleType = ScaleMode.CENTER_INSIDE;
    private final float[] backgroundColor = {0f, 0f, 0f, 1f};
    private boolean bitmapMode;
    private boolean useSecondTexture;
    private boolean cleanBeforeDraw = true;
    private boolean clearNext;
    private boolean prepared;

    public GPUVideoRenderer(GpuFilter filter) {
        this.filter = filter;
    }

    public GPUVideoRenderer(FrameListener listener, GpuFilter filter, int imageWidth, int imageHeight,
                            int outputWidth, int outputHeight) {
        this(filter);
        this.frameListener = listener;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        updateBuffers();
    }

    private static FloatBuffer buffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        prepared = false;
        prepare();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        outputWidth = width;
        outputHeight = height;
        GLES20.glViewport(0, 0, width, height);
        filter.onOutputSizeChanged(width, height);
        updateBuffers();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        renderTwoPass();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        if (frameListener != null) {
            frameListener.onFrameReady();
        }
    }

    /** Creates the programs and the video texture on the current GL context, once per context. */
    private void prepare() {
        if (prepared) {
            return;
        }
        prepared = true;
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        externalFilter.ifNeedInit();
        filter.ifNeedInit();
        if (outputWidth > 0 && outputHeight > 0) {
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            filter.onOutputSizeChanged(outputWidth, outputHeight);
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        externalFilter.texture = textures[0];
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = new SurfaceTexture(textures[0]);
        surfaceTexture.setOnFrameAvailableListener(this);
        if (frameListener != null) {
            frameListener.onSurfaceReady(surfaceTexture);
        }
    }

    /** Draws one frame: the latest video frame through a framebuffer, or the image, through the filter. */
    public void renderTwoPass() {
        prepare();
        if (cleanBeforeDraw || clearNext) {
            GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            clearNext = false;
        }
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty()) {
                runOnDraw.removeFirst().run();
            }
        }
        boolean showImage = imageTexture != OpenGlUtils.NO_TEXTURE && (bitmapMode || useSecondTexture);
        if (!showImage && surfaceTexture != null && imageWidth > 0 && imageHeight > 0) {
            surfaceTexture.updateTexImage();
            prepareFrameBuffer();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
            GLES20.glViewport(0, 0, imageWidth, imageHeight);
            externalFilter.onDraw(OpenGlUtils.NO_TEXTURE, plainCubeBuffer, plainTextureBuffer);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            filter.onDraw(frameTexture[0], cubeBuffer, textureBuffer);
        } else if (imageTexture != OpenGlUtils.NO_TEXTURE) {
            filter.onDraw(imageTexture, cubeBuffer, textureBuffer);
        }
    }

    private void prepareFrameBuffer() {
        if (frameBuffer != null) {
            return;
        }
        frameBuffer = new int[1];
        frameTexture = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glGenTextures(1, frameTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, imageWidth, imageHeight, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, frameTexture[0], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private void deleteFrameBuffer() {
        if (frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            GLES20.glDeleteTextures(1, frameTexture, 0);
            frameBuffer = null;
            frameTexture = null;
        }
    }

    private void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.add(runnable);
        }
    }

    public void setFilter(final GpuFilter filter) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                GpuFilter old = GPUVideoRenderer.this.filter;
                GPUVideoRenderer.this.filter = filter;
                if (old != null && old != filter) {
                    old.destroy();
                }
                filter.ifNeedInit();
                GLES20.glUseProgram(filter.getProgram());
                filter.onOutputSizeChanged(outputWidth, outputHeight);
            }
        });
    }

    public void setImageBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                imageTexture = OpenGlUtils.loadTexture(bitmap, imageTexture, false);
            }
        });
        if (bitmapMode || imageWidth == 0) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            updateBuffers();
        }
    }

    public void deleteImage() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (imageTexture != OpenGlUtils.NO_TEXTURE) {
                    GLES20.glDeleteTextures(1, new int[]{imageTexture}, 0);
                }
                imageTexture = OpenGlUtils.NO_TEXTURE;
            }
        });
    }

    public void setBitmapMode(boolean bitmapMode) {
        this.bitmapMode = bitmapMode;
    }

    public void setUseSecondTexture(boolean useSecondTexture) {
        this.useSecondTexture = useSecondTexture;
    }

    public void setFrameListener(FrameListener listener) {
        frameListener = listener;
    }

    public void setImageSize(int width, int height) {
        if (width != imageWidth || height != imageHeight) {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    deleteFrameBuffer();
                }
            });
        }
        imageWidth = width;
        imageHeight = height;
        updateBuffers();
    }

    public void setScaleType(ScaleMode scaleType) {
        this.scaleType = scaleType;
        updateBuffers();
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
        updateBuffers();
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        setRotation(rotation);
    }

    public void setFlipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
        updateBuffers();
    }

    public void setFlipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
        updateBuffers();
    }

    public void setBackgroundColor(float red, float green, float blue, float alpha) {
        backgroundColor[0] = red;
        backgroundColor[1] = green;
        backgroundColor[2] = blue;
        backgroundColor[3] = alpha;
    }

    /** Stops clearing the target before each frame. */
    public void disableCleanBeforeDraw() {
        cleanBeforeDraw = false;
    }

    /** Clears the target once before the next frame. */
    public void forceClearNext() {
        clearNext = true;
    }

    /** Takes the latest frame of the video surface on the next draw. */
    public void updateTexImage() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (surfaceTexture != null) {
                    surfaceTexture.updateTexImage();
                }
            }
        });
    }

    /** Recomputes the quad and texture coordinates that fit the image into the output. */
    public void updateBuffers() {
        float[] textureCords = TextureRotationUtil.getRotation(rotation, flipHorizontal, flipVertical);
        float[] cube = GPUImageRenderer.CUBE;
        if (imageWidth > 0 && imageHeight > 0 && outputWidth > 0 && outputHeight > 0) {
            float width = outputWidth;
            float height = outputHeight;
            if (rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270) {
                width = outputHeight;
                height = outputWidth;
            }
            float ratio = Math.max(width / imageWidth, height / imageHeight);
            float ratioWidth = Math.round(imageWidth * ratio) / width;
            float ratioHeight = Math.round(imageHeight * ratio) / height;
            if (scaleType == ScaleMode.CENTER_CROP) {
                float distHorizontal = (1 - 1 / ratioWidth) / 2;
                float distVertical = (1 - 1 / ratioHeight) / 2;
                float[] cropped = new float[8];
                for (int i = 0; i < 8; i += 2) {
                    cropped[i] = textureCords[i] == 0f ? distHorizontal : 1 - distHorizontal;
                    cropped[i + 1] = textureCords[i + 1] == 0f ? distVertical : 1 - distVertical;
                }
                textureCords = cropped;
            } else {
                cube = new float[8];
                for (int i = 0; i < 8; i += 2) {
                    cube[i] = GPUImageRenderer.CUBE[i] / ratioHeight;
                    cube[i + 1] = GPUImageRenderer.CUBE[i + 1] / ratioWidth;
                }
            }
        }
        cubeBuffer = buffer(cube);
        textureBuffer = buffer(textureCords);
    }

    public void destroy() {
        deleteFrameBuffer();
        if (imageTexture != OpenGlUtils.NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{imageTexture}, 0);
            imageTexture = OpenGlUtils.NO_TEXTURE;
        }
        externalFilter.destroy();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        prepared = false;
    }
}
