/*
 * Draws falling white snow over the frame using an additive particle system. onInit creates the
 * snow shader program once, sets the emitter above the view and picks a random rate scaled by
 * output width before creating or updating the spawner. On each frame updateAnimation rebuilds
 * anything missing, emits a burst on the first frame and 5 flakes every 11 frames, and then draws
 * the buffer.
 */
package org.dorvatia.lib.filter.gpu.effects.animated;

import android.content.Context;
import android.graphics.Color;

import java.util.Random;

import org.dorvatia.lib.filter.gpu.particle.render.ParticleBuffer;
import org.dorvatia.lib.filter.gpu.particle.render.ParticleSpawner;
import org.dorvatia.lib.filter.gpu.particle.render.SnowParticleBuffer;
import org.dorvatia.lib.filter.gpu.particle.render.SnowShaderProgram;
import org.dorvatia.lib.filter.gpu.effect.Point3;
import org.dorvatia.lib.filter.gpu.effect.Vector3;

public final class SnowParticleFilter extends TimedFilterBase {

    private SnowShaderProgram renderer;
    private ParticleSpawner particleSystem;
    /**
     * Made once in the constructor and never released here, so flakes in flight stay through
     * onDestroy and re-init.
     */
    private final ParticleBuffer stage;

    private Point3 position;
    private float scale;
    private float emitRate = 10f;
    private final Random random = new Random();
    private int particleCount = 50;

    /**
     * The byte argument is not read.
     */
    public SnowParticleFilter(final Context context, final byte ignored) {
        super(context);
        particleCount = 50;
        stage = new SnowParticleBuffer();
    }

    public SnowParticleFilter(final Context context) {
        this(context, (byte) 0);
    }

    @Override
    public final void onInit() {
        super.onInit();
        if (renderer == null) {
            renderer = new SnowShaderProgram(getContext());
            if(startNanos==-1){
                startNanos = System.nanoTime();
            }

            position = new Point3(0f, 2f, 0f);
            scale = 1.0f;

            // Random value from 20 to 34, scaled linearly by output width against 500: 25 at width
            // 1000 gives 50. If no size is known yet, outputWidth is 0 and the rate is 0.
            emitRate = random.nextInt(15)+20;
            emitRate = emitRate * outputWidth/500f;


            updateParticleSystem();
        }
    }

    /**
     * emitRate is passed as the spawner's last constructor argument and to setLifetime on update.
     * The spread values are set on every call, new or reused.
     */
    private void updateParticleSystem(){
        if(particleSystem==null){
            particleSystem = new ParticleSpawner(position, new Vector3(0f, -0.5f, 0f), Color.WHITE, 90f, scale, emitRate);
        }else{
            particleSystem.setLifetime(emitRate);
            particleSystem.setOrigin(position);
            particleSystem.setAngleSpread(90f);
            particleSystem.setSpeedSpread(scale);
        }
        particleSystem.setOriginSpread(2f,5f,0f);
        particleSystem.setColorSpread(0f,0f,0f);
    }

    /**
     * Only the shader program is freed; the next updateAnimation finds renderer null and calls
     * onInit, which draws a new random rate.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (renderer != null) {
            renderer.release();
        }
        renderer = null;
    }

    @Override
    protected final void updateAnimation(float elapsedSeconds) {
        if (renderer == null) {
            onInit();
        }

        // Five flakes on the first frame, with the spawner built now if onInit has not made it.
        if (firstFrame) {
            firstFrame = false;
            if(particleSystem==null){
                updateParticleSystem();
            }
            particleSystem.emit(stage, elapsedSeconds, 5);
        }

        // The counter resets after passing 10, so 5 flakes are emitted every 11 frames.
        frameCounter++;
        if (frameCounter > 10) {
            frameCounter = 0;
            particleSystem.emit(stage, elapsedSeconds, 5);
        }
        float time = elapsedSeconds;
        if (startTime >= 0) {
            time = (float) currentTime / 1000f;
        }
        renderer.use();
        renderer.applyUniforms(mvpMatrix, time);
        stage.bindAttributes(renderer);
        stage.draw();
        stage.unbindAttributes(renderer);

    }
}
