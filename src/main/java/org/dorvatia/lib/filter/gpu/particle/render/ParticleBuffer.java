package org.dorvatia.lib.filter.gpu.particle.render;

import android.graphics.Color;
import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.effect.Point3;
import org.dorvatia.lib.filter.gpu.effect.Vector3;
import org.dorvatia.lib.filter.gpu.effect.VertexArray;

/**
 * 通用的粒子缓存
 */
public class ParticleBuffer {
    /**
     * Each particle takes 11 floats: position 3, colour 3, direction 3, start time 1 and point
     * size 1.
     */
    protected final int capacity; // 容量

    private final float[] data; // 顶点数据
    private final VertexArray vertexBuffer; // 顶点描述符

    private int count; // 总数量
    private int writeIndex;

    /**
     * @param capacity 粒子缓存容量
     */
    public ParticleBuffer(final int capacity) {
        // capacity × 11 floats; 50 gives 550.
        data = new float[capacity * (3 + 3 + 3 + 1 + 1)];
        vertexBuffer = new VertexArray(data);
        this.capacity = capacity;
    }

    /**
     * Add a particle into the buffer. Once the buffer is full, the oldest particle
     * will be overwritten by the newest.
     *
     * @param position       粒子的位置
     * @param color          粒子的颜色 {@link android.graphics.Color}
     * @param direction      粒子的方向, 长度代表粒子的速度
     * @param startTime      粒子出生的时间
     * @param particleLife 粒子的点大小
     */
    public void addParticle(
            final Point3 position,
            final int color,
            final Vector3 direction,
            final float startTime,
            final float particleLife) {
        // Ring buffer: the slot is taken before the index advances. Once count reaches capacity it
        // stays there, and each new particle overwrites the oldest.
        final int particleOffset = writeIndex * (3 + 3 + 3 + 1 + 1);

        writeIndex++;

        if (count < capacity)  count++;
        if (writeIndex == capacity) writeIndex = 0;

        int currentOffset = particleOffset;
        // Add the position into the buffer.
        data[currentOffset++] = position.x;
        data[currentOffset++] = position.y;
        data[currentOffset++] = position.z;
        // Next, add the particle's color to the buffer.
        data[currentOffset++] = Color.red(color) / 255f;
        data[currentOffset++] = Color.green(color) / 255f;
        data[currentOffset++] = Color.blue(color) / 255f;
        // Next, add the particle's direction vector to the buffer.
        data[currentOffset++] = direction.x;
        data[currentOffset++] = direction.y;
        data[currentOffset++] = direction.z;
        // Add the particle's start time to the buffer.
        data[currentOffset++] = startTime;

        // Finally, add the particle's point size.
        data[currentOffset] = particleLife;

        // Uploads only the 11 floats of this particle.
        vertexBuffer.setVertices(
                data,
                particleOffset,
                (3 + 3 + 3 + 1 + 1)
        );
    }

    /**
     * 绑定当前程序的attribute
     *
     * @param program Shader program
     */
    public void bindAttributes(final ShaderProgram program) {
        // Offsets are in floats and must follow the write order in addParticle (0, 3, 6, 9, 10).
        // The stride is 11 × 4 = 44 bytes.
        vertexBuffer.setVertexAttribPointer(
                0,
                program.getPositionLocation(),
                3,
                (3 + 3 + 3 + 1 + 1) * 4);
        vertexBuffer.setVertexAttribPointer(
                3,
                program.getColorLocation(),
                3,
                (3 + 3 + 3 + 1 + 1) * 4);
        vertexBuffer.setVertexAttribPointer(
                3 + 3,
                program.getDirectionLocation(),
                3,
                (3 + 3 + 3 + 1 + 1) * 4);
        vertexBuffer.setVertexAttribPointer(
                3 + 3 + 3,
                program.getStartTimeLocation(),
                1,
                (3 + 3 + 3 + 1 + 1) * 4);
        vertexBuffer.setVertexAttribPointer(
                3 + 3 + 3 + 1,
                program.getPointSizeLocation(),
                1,
                (3 + 3 + 3 + 1 + 1) * 4);
    }

    /**
     * Draws the particles in the buffer.
     */
    public final void draw() {
        // Draws only the filled slots; before the first addParticle, count is 0 and nothing is
        // drawn.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, count);
    }

    public void unbindAttributes(final ShaderProgram program) {
        // Disables the five arrays set up in bindAttributes so they don't stay enabled for a later
        // draw.
        if (vertexBuffer != null) {
            GLES20.glDisableVertexAttribArray(program.getPositionLocation());
            GLES20.glDisableVertexAttribArray(program.getColorLocation());
            GLES20.glDisableVertexAttribArray(program.getDirectionLocation());
            GLES20.glDisableVertexAttribArray(program.getStartTimeLocation());
            GLES20.glDisableVertexAttribArray(program.getPointSizeLocation());
        }
    }
}
