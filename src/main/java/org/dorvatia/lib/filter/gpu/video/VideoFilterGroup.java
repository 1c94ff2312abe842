/*
 * Renders a list of filters as a chain of GL passes, where each enabled filter reads the output
 * texture of the pass before it. Every enabled filter before the last enabled one draws into an
 * offscreen framebuffer inherited from FilterGroup. These passes either alternate between two
 * buffers or use one buffer per list index. The last enabled filter, chosen by
 * getLastEnabledIndex, draws into the default framebuffer. onDraw holds the filter list's monitor,
 * so code that also locks the list cannot change it mid-frame.
 */
package org.dorvatia.lib.filter.gpu.video;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;
import java.util.List;

import org.dorvatia.lib.filter.gpu.base.FilterGroup;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.filter.gpu.base.PassAwareFilter;
import org.dorvatia.lib.videoeditor.theme.ThemeEffectFilter;

/**
 * 视频滤镜组合
 */
public final class VideoFilterGroup extends FilterGroup {
    VideoFilterMarker marker = null;

    public VideoFilterGroup(List<GpuFilter> f) {
        super(f);
    }

    // 依次将各滤镜绘制到帧缓冲，最后一个启用的滤镜绘制到屏幕
    @Override public final void onDraw(int textureId, final FloatBuffer cubeBuffer, final FloatBuffer textureBuffer) {
        // Queued GL-thread tasks run first, even when the group is not initialized and nothing is
        // drawn.
        runPendingOnDrawTasks();
        if (isInitialized() && frameBuffers != null && frameBufferTextures != null && filterList != null) {
            // Starting this at true makes the first ping-pong pass write to frameBuffers[0]. Each
            // pass then flips it, so passes alternate between buffers 0, 1, 0, 1, and
            // previousTexture names the buffer just written.
            secondBufferUsed = true;
            synchronized (filterList) {
                if (filterList != null && filterList.size() != 0) {
                    List<GpuFilter> filters = filterList;
                    // Starts as the group's input, so the first enabled pass samples it; after
                    // each offscreen pass it becomes that pass's framebuffer texture.
                    int previousTexture = textureId;
                    boolean draw2Texture = false;
                    int maxFilterPostion = getLastEnabledIndex();
                    if (debug) {
                        Log.i("Test", "GPUImageView高或宽大于图片时加暗角等会对背景产生影响，估计由于先使用cubeBuffer, textureBuffer造成的");
                    }
                    // The loop bound excludes the list's last index and the test below skips the
                    // last enabled index, so only filters before the final one run here. For
                    // example, with ping-pong buffers and [A, B, C] all enabled, A draws the input
                    // into buffer 0, B draws texture 0 into buffer 1, and C is left for the final
                    // pass reading texture 1. If B were disabled, C would read texture 0 instead.
                    for (int i = 0; i < filters.size() - 1; i++) {
                        GpuFilter filter = filters.get(i);
                        int frameBuffer = 0;
                        if (i != maxFilterPostion && filter != null && filter.isEnabled()) {
                            if (pingPongBuffers) {
                                // 两个帧缓冲交替使用
                                if (frameBuffers.length > 0) {
                                    if (!secondBufferUsed && frameBuffers.length > 1) {
                                        frameBuffer = frameBuffers[1];
                                        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
                                    } else {
                                        frameBuffer = frameBuffers[0];
                                        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
                                    }
                                }
                            } else {
                                // With one buffer per index, a list holding more filters than
                                // buffers ends the frame here, and the final pass is not drawn.
                                if (i >= frameBuffers.length) {
                                    return;
                                }
                                frameBuffer = frameBuffers[i];
                                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
                            }
                            // Each pass is told the group's output size every frame, right before
                            // it draws.
                            filter.onOutputSizeChanged(outputWidth, outputHeight, outputMode);
                            // Clears the offscreen target to the group background so that areas
                            // the filter leaves uncovered hold no pixels from an earlier frame.
                            GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);
                            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                            // The first enabled pass samples the input texture with the caller's
                            // buffers. Later passes sample a framebuffer texture with the group's
                            // own buffers. draw2Texture records that the first pass was drawn.
                            if (!draw2Texture) {
                                filter.setFromFrameBuffer(false);
                                // Pass-aware filters are handed the group's original input texture
                                // and the caller's texture coordinates for this draw, and are
                                // reset to -1 right after it.
                                if (filter instanceof PassAwareFilter) {
                                    ((PassAwareFilter) filter).setTexture(textureId, textureBuffer, true);
                                }
                                // A ThemeEffectFilter draws through drawFrame, given the id of the
                                // framebuffer bound for this pass, instead of through onDraw.
                                if (filter instanceof ThemeEffectFilter) {
                                    ((ThemeEffectFilter) filter)
                                        .drawFrame(frameBuffer, previousTexture, cubeBuffer, textureBuffer);
                                } else {
                                    filter.onDraw(previousTexture, cubeBuffer, textureBuffer);
                                }
                                draw2Texture = true;
                            } else {
                                filter.setFromFrameBuffer(true);
                                if (filter instanceof PassAwareFilter) {
                                    ((PassAwareFilter) filter).setTexture(textureId, textureBuffer, true);
                                }
                                if (filter instanceof ThemeEffectFilter) {
                                    ((ThemeEffectFilter) filter)
                                        .drawFrame(frameBuffer, previousTexture, glCubeBuffer, glTextureBuffer);
                                } else {
                                    filter.onDraw(previousTexture, glCubeBuffer, glTextureBuffer);
                                }
                            }
                            if (filter instanceof PassAwareFilter) {
                                ((PassAwareFilter) filter).setTexture(-1, textureBuffer, false);
                            }
                            // Rebinding the default framebuffer after each pass leaves it bound
                            // for the final draw.
                            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                            if (pingPongBuffers) {
                                if (frameBuffers.length > 0) {
                                    if (!secondBufferUsed && frameBuffers.length > 1) {
                                        secondBufferUsed = true;
                                        previousTexture = frameBufferTextures[1];
                                    } else {
                                        secondBufferUsed = false;
                                        previousTexture = frameBufferTextures[0];
                                    }
                                }
                            } else {
                                // Without ping-pong, the pass at index i leaves its result in
                                // frameBufferTextures[i].
                                previousTexture = frameBufferTextures[i];
                            }
                        }
                    }
                    // -1 means no enabled filter; the loop has then drawn nothing either, so the
                    // frame gets no draw and no clear.
                    if (maxFilterPostion != -1) {
                        if (maxFilterPostion >= 0 && maxFilterPostion < filters.size()) {
                            GpuFilter filter = filters.get(maxFilterPostion);
                            if (filter != null) {
                                filter.onOutputSizeChanged(outputWidth, outputHeight, outputMode);
                                // This first clear, which also clears depth, uses whatever clear
                                // color was set last, and the background clear follows once the
                                // color is set. Without a 4-element background only opaque black
                                // is set, and it applies to later clears.
                                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                                if (backgroundColor != null && backgroundColor.length >= 4) {
                                    GLES20.glClearColor(backgroundColor[0], backgroundColor[1], backgroundColor[2], backgroundColor[3]);
                                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                                } else {
                                    GLES20.glClearColor(0f, 0f, 0f, 1f);
                                }
                                // When no earlier pass was drawn offscreen, for example with a single
                                // enabled filter, the final filter is treated as reading the raw
                                // input with the caller's buffers.
                                if (!draw2Texture) {
                                    filter.setFromFrameBuffer(false);
                                    if (filter instanceof PassAwareFilter) {
                                        ((PassAwareFilter) filter).setTexture(textureId, textureBuffer, true);
                                    }
                                    // Framebuffer id 0 tells a theme filter that it draws into the
                                    // default framebuffer.
                                    if (filter instanceof ThemeEffectFilter) {
                                        ((ThemeEffectFilter) filter)
                                            .drawFrame(0, previousTexture, cubeBuffer, textureBuffer);
                                    } else {
                                        filter.onDraw(previousTexture, cubeBuffer, textureBuffer);
                                    }
                                } else {
                                    filter.setFromFrameBuffer(true);
                                    if (filter instanceof PassAwareFilter) {
                                        ((PassAwareFilter) filter).setTexture(textureId, textureBuffer, true);
                                    }
                                    if (filter instanceof ThemeEffectFilter) {
                                        ((ThemeEffectFilter) filter).drawFrame(0, previousTexture, glCubeBuffer, glTextureBuffer);
                                    } else {
                                        filter.onDraw(previousTexture, glCubeBuffer, glTextureBuffer);
                                    }
                                }
                                if (filter instanceof PassAwareFilter) {
                                    ((PassAwareFilter) filter).setTexture(-1, textureBuffer, false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // 返回最后一个启用的滤镜位置，没有则为 -1
    @Override protected final int getLastEnabledIndex() {
        // Scans from the end and stops at the first enabled non-null filter. For [A on, B off, C
        // on, D off] the result is 2. An empty, all-disabled or null list gives -1.
        int maxFilterPosition = -1;

        if (filterList != null) {
            List<GpuFilter> filters = filterList;
            for (int i = filters.size() - 1; i >= 0; i--) {
                GpuFilter filter = filters.get(i);
                if (filter == null) {
                    continue;
                }
                if (filter.isEnabled()) {
                    maxFilterPosition = i;
                    break;
                }
            }
            return maxFilterPosition;
        }
        return maxFilterPosition;
    }
}
