package org.dorvatia.lib.filter.gpu.particle.render;

import java.util.Random;

/**
 * Fills the 8-float layout read by MusicShaderProgram. The fields hold the particle being built,
 * and writeParticle reads them through advanceParticle.
 */
public final class SparkParticleBatch extends ParticleBatch {
    private final Random random = new Random();

    private float scale;
    private float size;
    private float angle;
    private float tilt;
    private float time;

    private int[] flipFlags = new int[2];
    private float drift;

    @Override
    protected final void writeParticle(final int offset) {
        int currentOffset = offset;
        // Add the particle's orbit radius and point size to the vertex buffer.
        data[currentOffset++] = scale;
        data[currentOffset++] = size;

        // Next, add the angle (in radians).
        data[currentOffset++] = angle;

        // Next, add the angular velocity (in radians).
        data[currentOffset++] = tilt;

        // Next, add the particle's start time.
        data[currentOffset++] = time;

        // Next, add the texture grid cell of the particle.
        data[currentOffset++] = flipFlags[0];
        data[currentOffset++] = flipFlags[1];

        // Finally, add the rate at which the point size changes.
        data[currentOffset] = drift;
    }

    @Override
    protected final int[] attributeSizes() {
        return new int[]{
                1, 1, 1, 1, 1, 2, 1
        };
    }

    @Override
    public final void spawn(final int count, final float time) {
        for (int i = 0; i < count; i++) {
            size = 20f + (random.nextFloat() - 0.5f) * 15f; // 12.5 ~ 27.5
            // Scaled by viewWidth / 600, so 20 at width 1080 becomes 36. Before a view size is
            // set, viewWidth is 0 and so is the size.
            size = (size * viewWidth) / 600; // scaled by the view width
            this.time = time;

            // Orbit radius 1.4 ± 0.6, i.e. 0.8 to 2.0.
            scale = 1.4f + (random.nextFloat() - 0.5f) * 6f / 5f;
            angle = (float) (random.nextInt(360) * Math.PI / 180);
            // Whole degrees −10..9 per time unit, about −0.175 to 0.157 rad.
            tilt = (float) ((random.nextInt(20) - 10) * Math.PI / 180);
            flipFlags[0] = random.nextInt(2);
            flipFlags[1] = random.nextInt(2);
            // Size rate −8 to 2, so most particles shrink over time.
            drift = (random.nextFloat() - 0.8f) * 10f;

            // All fields above must be set first, because writeParticle copies them into the
            // current slot.
            advanceParticle();
        }
    }
}
