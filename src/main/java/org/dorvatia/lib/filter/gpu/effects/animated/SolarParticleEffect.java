/*
 * Animates a fixed-size batch of point-sprite particles that orbit the origin, each showing one
 * cell of the ve_particle_music texture. onInit creates the MusicShaderProgram and records
 * startNanos once, and onOutputSizeChanged passes the view size to the batch, which scales point
 * size by view width when it spawns particles. Each updateAnimation call first spawns particles,
 * then sets the uniforms, binds the batch's seven attributes to the program's locations, draws,
 * and disables those attributes again.
 */
package org.dorvatia.lib.filter.gpu.effects.animated;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import org.dorvatia.lib.filter.gpu.particle.render.MusicShaderProgram;
import org.dorvatia.lib.filter.gpu.particle.render.ParticleBatch;
import org.dorvatia.lib.filter.gpu.particle.render.SparkParticleBatch;

/**
 * 围绕中心旋转的音符粒子特效
 */
public final class SolarParticleEffect extends TimedFilterBase {

    private final int maxParticles = 40;
    private final ParticleBatch sparkBatch;
    private MusicShaderProgram musicProgram;

    public SolarParticleEffect(Context context) {
        super(context);
        sparkBatch = new SparkParticleBatch();
    }

    @Override
    public final void onInit() {
        super.onInit();

        if (musicProgram == null) {
            musicProgram = new MusicShaderProgram(getContext());

            // startNanos is set only when the program is first created, and only if it still holds
            // -1.
            if (startNanos == -1) {
                startNanos = System.nanoTime();
            }
        }
    }

    @Override
    public final void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        // Spawning uses this width: at 1200 pixels a base size of 20 becomes 40, and at width 0
        // every spawned size is 0.
        sparkBatch.setViewSize(width, height);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nulling the program lets updateAnimation or a later onInit build a new one.
        if (musicProgram != null) musicProgram.release();
        musicProgram = null;
    }

    @Override
    protected final void updateAnimation(final float beat) {
        if (musicProgram == null) {
            musicProgram = new MusicShaderProgram(getContext());
            Log.i("SolarSystem", "onBlendParticle: program is null, why?");
        }

        if (firstFrame) {
            // on the first frame, spawn a full batch of 40 particles
            firstFrame = false;
            sparkBatch.spawn(maxParticles, beat);
        }

        // every 81 frames, spawn 8 more particles
        frameCounter++;
        if (frameCounter > 80) {
            frameCounter = 0;
            sparkBatch.spawn(8, beat);
        }

        // The shader subtracts each particle's start time from t, so t and the beat passed to
        // spawn need to be on one clock.
        float t = beat;
        if (startTime >= 0) {
            t = currentTime / 1000.0f;
        }

        musicProgram.use();
        musicProgram.applyUniforms(mvpMatrix, t); // MVP矩阵
        // The location order here must match the batch's attribute sizes and the layout
        // writeParticle uses.
        sparkBatch.setAttributeLocations(musicProgram.getAttributeLocations()); // 设置vertex
        sparkBatch.draw(); // 渲染vertex

        int[] locations = musicProgram.getAttributeLocations();
        // Seven is the length of getAttributeLocations; vertex attribute arrays stay enabled in GL
        // state until they are disabled.
        for (int i = 0; i < 7; i++) {
            GLES20.glDisableVertexAttribArray(locations[i]);
        }
    }
}
