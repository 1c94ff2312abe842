/*
 * Extends the generic particle buffer with a second VertexArray that holds two floats per
 * particle, each a random integer from 0 to 3. It binds that array to SnowShaderProgram's
 * a_Location. Its own writeIndex and the base class's index both start at 0, step once per
 * addParticle and wrap at capacity. Because they move together, slot i of extraData stays paired
 * with particle i of the main buffer.
 */
package org.dorvatia.lib.filter.gpu.particle.render;

import android.opengl.GLES20;

import java.util.Random;

import org.dorvatia.lib.filter.gpu.effect.Point3;
import org.dorvatia.lib.filter.gpu.effect.Vector3;
import org.dorvatia.lib.filter.gpu.effect.VertexArray;

public final class SnowParticleBuffer extends ParticleBuffer {
    private final Random random = new Random();
    private final float[] extraData;
    private final VertexArray extraBuffer;

    private int writeIndex;

    /**
     * Initializes the particle buffer with a capacity of 50 particles.
     */
    public SnowParticleBuffer() {
        super(50);
        extraData = new float[capacity * (1 + 1)];
        extraBuffer = new VertexArray(extraData);
    }

    @Override
    public final void addParticle(
            final Point3 position, final int color, final Vector3 direction,
            final float startTime, final float particleLife) {
        super.addParticle(position, color, direction, startTime, particleLife);

        final int particleOffset = writeIndex * (1 + 1);
        writeIndex++;
        if (writeIndex == capacity) writeIndex = 0;

        // Values 0–3 match the shader's divide by 4, which picks one cell of a 4 × 4 texture grid.
        extraData[particleOffset] = random.nextInt(4);
        extraData[particleOffset + 1] = random.nextInt(4);

        // Send the latest version of the buffer to OpenGL.
        extraBuffer.setVertices(
                extraData,
                particleOffset,
                (1 + 1));
    }

    @Override
    public void bindAttributes(final ShaderProgram program) {
        super.bindAttributes(program);
        // The cast throws ClassCastException unless the program is a SnowShaderProgram.
        final SnowShaderProgram snowProgram = (SnowShaderProgram) program;

        // This array is separate, so the offset is 0 and the stride is 2 floats, or 8 bytes.
        extraBuffer.setVertexAttribPointer(0,
                snowProgram.getLocationAttribute(),
                2,
                2 * 4);
    }

    @Override
    public void unbindAttributes(final ShaderProgram program) {
        super.unbindAttributes(program);

        final SnowShaderProgram snowProgram = (SnowShaderProgram) program;

        GLES20.glDisableVertexAttribArray(snowProgram.getLocationAttribute());
    }
}
