/*
 * Keeps up to 40 particles of 8 interleaved floats in one array that backs a VertexArray, used as
 * a ring. A subclass sets its per-particle fields in spawn and calls advanceParticle, which writes
 * through writeParticle into the next slot and uploads only that slot. setAttributeLocations
 * splits each 8-float record into seven attributes by the sizes from attributeSizes. draw renders
 * the filled slots as points.
 */
package org.dorvatia.lib.filter.gpu.particle.render;

import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.effect.VertexArray;

/**
 * 粒子容器
 */
public abstract class ParticleBatch {
    protected final int maxParticles = 40; // 单批次的最大粒子数量
    protected final int floatsPerParticle = 8; // 每个粒子的浮点数数量
    /**
     * The stride is in bytes: 8 floats of 4 bytes each is 32.
     */
    protected final int vertexStride = floatsPerParticle * 4; // 跨步

    /**
     * The array holds 40 × 8 = 320 floats.
     */
    protected final float[] data = new float[maxParticles * floatsPerParticle];

    protected final VertexArray buffer; // 顶点数据
    protected int particleCount; // 粒子数量
    protected int viewWidth; // 视图宽度
    protected int viewHeight; // 视图高度

    private int writeIndex; // 循环写入索引

    public ParticleBatch() {
        buffer = new VertexArray(data);
    }

    /**
     * 刷新顶点数据
     *
     */
    protected final void advanceParticle() {
        // The offset is taken before the index moves. With writeIndex 39 the offset is 312 and the
        // index wraps to 0, so the 41st particle overwrites slot 0 while particleCount stays at
        // 40.
        final int offset = writeIndex * floatsPerParticle;

        writeIndex++;

        if (particleCount < maxParticles) particleCount++;
        if (writeIndex == maxParticles) writeIndex = 0;

        writeParticle(offset);

        // Only this particle's 8 floats are sent, starting at its offset.
        buffer.setVertices(data, offset, floatsPerParticle);
    }

    /**
     * 渲染顶点数据
     */
    public final void draw() {
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, particleCount);
    }

    /**
     * 设置顶点数据属性
     *
     * @param attribLocations 建立链接的位置
     */
    public final void setAttributeLocations(final int[] attribLocations) {
        // The offset counts floats. Sizes 1,1,1,1,1,2,1 give offsets 0,1,2,3,4,5,7 and add up to
        // 8, which is floatsPerParticle.
        int offset = 0;
        int[] counts = attributeSizes();

        // Exactly seven locations are required, and attributeSizes must also return seven entries.
        if (attribLocations.length != 7) {
            throw new IllegalArgumentException("locations' length must be equals counts' length");
        }

        for (int i = 0; i < attribLocations.length; i++) {
            buffer.setVertexAttribPointer(
                    offset,
                    attribLocations[i],
                    counts[i],
                    vertexStride);
            offset += counts[i];
        }
    }

    /**
     * 设置视图尺寸
     *
     * @param width  视图宽度
     * @param height 视图高度
     */
    public final void setViewSize(final int width, final int height) {
        // The size is only stored here; subclasses read it when they spawn particles.
        if (viewWidth != width || viewHeight != height) {
            viewWidth = width;
            viewHeight = height;
        }
    }

    /**
     * 随机产生粒子
     *
     * @param count 粒子数量
     * @param beat  开始时间
     */
    public abstract void spawn(final int count, final float beat);

    /**
     * 写入顶点数据
     *
     * @param offset 写入的索引
     */
    protected abstract void writeParticle(final int offset);

    /**
     * 定义顶点属性的尺寸
     *
     * @return 顶点每个属性的尺寸
     */
    protected abstract int[] attributeSizes();
}
