package org.dorvatia.lib.filter.gpu.base;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

/**
 * Runs its filters one after another: each enabled filter but the last draws into a framebuffer
 * whose texture the next one reads; the last enabled filter draws to the bound target.
 */
public class FilterGroup extends GpuFilter {
    protected final boolean debug = false;
    protected List<GpuFilter> filterList;
    protected int[] frameBuffers;
    protected int[] frameBufferTextures;
    /** Two framebuffers used in turn instead of one per filter. */
    protected boolean pingPongBuffers;
    protected boolean secondBufferUsed;
    protected float[] backgroundColor = {0f, 0f, 0f, 1f};
    protected final FloatBuffer glCubeBuffer;
    protected final FloatBuffer glTextureBuffer;

    public FilterGroup(List<GpuFilter> filters) {
        filterList = filters != null ? filters : new ArrayList<GpuFilter>();
        glCubeBuffer = floatBuffer(GPUImageRenderer.CUBE);
        glTextureBuffer = floatBuffer(TextureRotationUtil.TEXTURE_NO_ROTATION);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** A filter added after the group is set up is set up on the GL thread before the next draw. */
    public void addFilter(final GpuFilter filter) {
        if (filter != null) {
            filterList.add(filter);
            if (isInitialized()) {
                runOnDraw(new Runnable() {
                    @Override
                    public void run() {
                        filter.ifNeedInit();
                        onOutputSizeChanged(outputWidth, outputHeight);
                    }
                });
            }
        }
    }

    public List<GpuFilter> getFilters() {
        return filterList;
    }

    @Override
    public void onInit() {
        super.onInit();
        for (GpuFilter filter : filterList) {
            if (filter != null) {
                filter.ifNeedInit();
            }
        }
    }

    @Override
    public void onDestroy() {
        destroyFramebuffers();
        for (GpuFilter filter : filterList) {
            if (filter != null) {
                filter.destroy();
            }
        }
        super.onDestroy();
    }

    private void destroyFramebuffers() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        boolean sizeChanged = width != outputWidth || height != outputHeight;
        super.onOutputSizeChanged(width, height);
        for (GpuFilter filter : filterList) {
            if (filter != null) {
                filter.onOutputSizeChanged(width, height, outputMode);
            }
        }
        int count = pingPongBuffers ? 2 : Math.max(filterList.size() - 1, 0);
        if (frameBuffers != null && !sizeChanged && frameBuffers.length == count) {
            return;
        }
        destroyFramebuffers();
        frameBuffers = new int[count];
        frameBufferTextures = new int[count];
        for (int i = 0; i < count; i++) {
            GLES20.glGenFramebuffers(1, frameBuffers, i);
            GLES20.glGenTextures(1, frameBufferTextures, i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameBufferTextures[i], 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
        if (!isInitialized() || frameBuffers == null || frameBufferTextures == null) {
            return;
        }
        int last = getLastEnabledIndex();
        int previousTexture = textureId;
        boolean first = true;
        int pass = 0;
        for (int i = 0; i <= last; i++) {
            GpuFilter filter = filterList.get(i);
            if (filter == null || !filter.isEnabled()) {
                continue;
            }
            boolean toScreen = i == last;
            int slot = pingPongBuffers ? pass % 2 : i;
            if (!toScreen) {
                if (slot >= frameBuffers.length) {
                    return;
                }
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[slot]);
                GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
            filter.setFromFrameBuffer(!first);
            filter.onDraw(previousTexture, first ? cubeBuffer : glCubeBuffer, first ? textureBuffer : glTextureBuffer);
            if (!toScreen) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                previousTexture = frameBufferTextures[slot];
            }
            first = false;
            pass++;
        }
    }

    /** Index of the last enabled filter, -1 when there is none. */
    protected int getLastEnabledIndex() {
        for (int i = filterList.size() - 1; i >= 0; i--) {
            GpuFilter filter = filterList.get(i);
            if (filter != null && filter.isEnabled()) {
                return i;
            }
        }
        return -1;
    }
}
