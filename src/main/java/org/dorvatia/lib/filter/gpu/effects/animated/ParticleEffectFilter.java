/*
 * Draws an additive particle effect over the frame, using one of several presets chosen by an
 * integer type. onInit makes the particle buffer once, then sets the preset's origin, velocity,
 * spread, colour and size values, loads the particle texture, scales the values once by
 * scaleFactor and pushes everything into a ParticleSpawner. The base class calls updateAnimation
 * on every drawn frame, with blending on. That method emits an opening burst, emits more at fixed
 * frame intervals and draws the buffer with the shader program. onDestroy frees the GL texture and
 * program, but the buffer and spawner stay, so a later frame rebuilds only the GL objects.
 */
package org.dorvatia.lib.filter.gpu.effects.animated;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import org.dorvatia.lib.filter.gpu.particle.render.ParticleBuffer;
import org.dorvatia.lib.filter.gpu.particle.render.ParticleSpawner;
import org.dorvatia.lib.filter.gpu.particle.render.ShaderProgram;
import org.dorvatia.lib.filter.gpu.effect.Point3;
import org.dorvatia.lib.filter.gpu.effect.TextureHelper;
import org.dorvatia.lib.filter.gpu.effect.Vector3;

public final class ParticleEffectFilter extends TimedFilterBase {

    /**
     * GL texture name of the particle sprite; -1 means nothing is loaded.
     */
    private int textureId = -1;
    private ShaderProgram renderer;
    private ParticleSpawner particleSystem;

    private int type = 0;
    private int resourceId = 0;

    /**
     * Particle storage, made once in onInit with a capacity of 6, or 20 for types 1 and 6, and
     * kept after onDestroy.
     */
    private ParticleBuffer stage;

    private Point3 position = new Point3(0f, 0f, 0f);
    private Vector3 velocity = new Vector3(0f, 0.5f, 0f);
    private int color = Color.rgb(255, 50, 5);
    private float spread = 360f;
    private float speed = 2f;
    private float size = 160f;

    /**
     * Passed to setOriginSpread, so they set how far particles scatter from the origin along each
     * axis, not a force.
     */
    private float forceX = 0f;
    private float forceY = 0f;
    private float forceZ = 0f;

    /**
     * Passed to setColorSpread as the per-channel variation around color.
     */
    private float colorR = 255.0f;
    private float colorG = 255.0f;
    private float colorB = 255.0f;

    private float lifeSpan = 50.0f;

    public ParticleEffectFilter(
            final Context context,
            final int particleEffectType,
            final int textureResourceId) {
        super(context);
        type = particleEffectType;
        resourceId = textureResourceId;
        // Cleared here so the first onInit multiplies size, speed and lifeSpan by scaleFactor.
        scaleApplied = false;
    }

    @Override
    public final void onInit() {
        super.onInit();
        int maxParticles = 6;
        if (type == 1 || type == 6) {
            maxParticles = 20;
        }
        // The buffer and start time are set only the first time; a startNanos of -1, after reset,
        // is set again here as well as in the base draw.
        if(stage==null){
            stage = new ParticleBuffer(maxParticles);
            startNanos = System.nanoTime();
        }
        if(startNanos==-1){
            startNanos = System.nanoTime();
        }
        int currentType = type;
        // A null renderer, either first init or after onDestroy, triggers a full preset setup.
        // Every branch creates a renderer, so later calls skip this block.
        if(renderer==null || type!=currentType){
            type = currentType;
            position = new Point3(0f, 0f, 0f);
            velocity = new Vector3(0f, 0.5f, 0f);
            spread = 360f;
            speed = 2f;
            if(renderer!=null){
                renderer.release();
                renderer = null;
            }
            colorR = 255.0f;
            colorG = 255.0f;
            colorB = 255.0f;
            forceX = 2f;
            forceY = 2f;
            forceZ = 2f;
            // Types 1 and 6 use small, short-lived particles; types 1 to 4 move the origin and
            // direction, for example type 1 starts at y = 2 moving downward; any other value keeps
            // the upward defaults.
            if (currentType == 1) {
                size = 35;
                lifeSpan = 15.0f;
                forceX = 3f;
                forceY = 0f;
                forceZ = 0f;
                renderer = ShaderProgram.createDefault();
                position = new Point3(0f, 2f, 0f);
                velocity = new Vector3(0f, -0.5f, 0f);
                spread = 5f;
            } else if (currentType == 2) {
                forceX = 3f;
                forceY = 0f;
                forceZ = 0f;
                renderer = ShaderProgram.createDefault();
                position = new Point3(0f, -2f, 0f);
                velocity = new Vector3(0f, 0.5f, 0f);
                spread = 5f;

                color = Color.rgb(220, 20, 5);

                colorR = 30.0f;
                colorG = 0.0f;
                colorB = 0.0f;
            }else if(currentType==3) {
                forceX = 0f;
                forceY = 1f;
                forceZ = 0f;
                renderer = ShaderProgram.createDefault();
                position = new Point3(-2f, 1.5f, 0f);
                velocity = new Vector3(0.5f, 0f, 0f);
                spread = 5f;

                color = Color.rgb(220, 20, 5);

                colorR = 30.0f;
                colorG = 0.0f;
                colorB = 0.0f;
            }else if(currentType==4) {
                renderer = ShaderProgram.createDefault();
                position = new Point3(2.1f, 2.1f, 0f);
                velocity = new Vector3(-0.5f, -0.08f, 0f);
                spread = 0f;

                color = Color.rgb(0, 50, 180);
                colorR = 0f;
                colorG = 80f;
                colorB = 140f;
            } else if (currentType == 6) {
                size = 35;
                lifeSpan = 15.0f;
                speed = 0.6f;
                renderer = ShaderProgram.createDefault();
            } else {
                renderer = ShaderProgram.createDefault();
            }
            textureId = TextureHelper.loadTexture(getContext(), resourceId);
            // Scaling is applied at most once per instance, because only this line sets
            // scaleApplied to true. setScaleFactor must therefore be called before the first
            // onInit to have any effect.
            if(!scaleApplied){
                scaleApplied = true;
                size *= scaleFactor;
                speed *= scaleFactor;
                lifeSpan *= scaleFactor;
            }
            updateParticleSystem();
        }
    }

    /**
     * Creates the spawner on first use, otherwise updates the existing one in place, so particles
     * already in the buffer survive a re-init. The spread settings are applied in both cases.
     */
    private void updateParticleSystem(){
        if(particleSystem==null){
            particleSystem = new ParticleSpawner(position, velocity, color, spread, speed, size);
        }else{
            particleSystem.setLifetime(size);
            particleSystem.setOrigin(position);
            particleSystem.setVelocity(velocity);
            particleSystem.setColor(color);
            particleSystem.setAngleSpread(spread);
            particleSystem.setSpeedSpread(speed);
        }
        particleSystem.setLifeSpread(lifeSpan);
        particleSystem.setOriginSpread(forceX,forceY,forceZ);
        particleSystem.setColorSpread(colorR,colorG,colorB);
        particleSystem.setLifeSpread(lifeSpan);
    }

    @Override
    public final void onDrawArraysPre() {
        super.onDrawArraysPre();
    }

    /**
     * Frees the sprite texture and shader program and marks them -1 and null; the next
     * updateAnimation sees the null renderer and runs onInit again.
     */
    @Override
    public final void onDestroy() {
        if (textureId != -1) {
            GLES20.glDeleteTextures(GLES20.GL_ONE, new int[]{textureId}, 0);
            textureId = -1;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
    }

    @Override
    protected final void updateAnimation(float elapsedSeconds) {
        if(particleSystem==null){
            updateParticleSystem();
        }
        if(stage==null || renderer==null){
            onInit();
        }

        // Opening burst on the first frame after construction or reset: 5 particles for type 1, 10
        // for type 6 and 2 otherwise.
        if(firstFrame){
            firstFrame = false;
            if (type == 1) {
                particleSystem.emit(stage, elapsedSeconds, 5);
            }else if(type==6){
                particleSystem.emit(stage, elapsedSeconds, 10);
            } else {
                particleSystem.emit(stage, elapsedSeconds, 2);
            }
        }

        // The counter resets after passing its limit, so types 1 and 6 emit 3 particles every 21
        // frames, type 3 emits 3 every 31 frames, and other types emit 1 every 21 frames.
        frameCounter++;
        if (type == 1 || type == 6) {
            if (frameCounter > 20) {
                frameCounter = 0;
                particleSystem.emit(stage, elapsedSeconds, 3);
            }
        } else {
            if (type == 3) {
                if (frameCounter > 30) {
                    frameCounter = 0;
                    particleSystem.emit(stage, elapsedSeconds, 3);
                }
            }else {
                if (frameCounter > 20) {
                    frameCounter = 0;
                    particleSystem.emit(stage, elapsedSeconds, 1);
                }
            }
        }

        // When a timeline is set, the shader gets the absolute currentTime in seconds rather than
        // the elapsed value; for example, currentTime 4500 gives 4.5.
        float time = elapsedSeconds;
        if (startTime >= 0) {
            time = (float) currentTime / 1000f;
        }

        // The program must be active before uniforms are set and attributes bound; attributes are
        // unbound after the draw so they do not leak into the next filter.
        renderer.use();
        renderer.setUniforms(mvpMatrix, time, textureId);
        stage.bindAttributes(renderer);
        stage.draw();
        stage.unbindAttributes(renderer);

    }

    private boolean scaleApplied = false;
    private float scaleFactor = 1.0f;

    public final void setScaleFactor(float f){
        scaleFactor = f;
    }
}
