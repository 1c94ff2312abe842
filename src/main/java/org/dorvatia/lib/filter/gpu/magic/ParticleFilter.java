/*
 * Draws a particle effect over the filtered frame. The effect class is picked from the magic name
 * in the track's bean, and the effect is fed the track's emission events as time advances. onInit
 * builds the effect once. updateParticles, called from the base class's draw pass, retries that
 * build if needed, emits each track whose time has been reached, and draws. emittedCount is a
 * cursor into the track list kept across frames, so tracks are consumed in list order and each is
 * emitted once until time moves back to the first track.
 */
package org.dorvatia.lib.filter.gpu.magic;

import android.content.Context;
import android.util.Log;

import org.dorvatia.lib.filter.gpu.magic.particle.BalloonParticles;
import org.dorvatia.lib.filter.gpu.magic.particle.BubbleParticles;
import org.dorvatia.lib.filter.gpu.magic.particle.FadeOutEffect;
import org.dorvatia.lib.filter.gpu.magic.particle.FireParticles;
import org.dorvatia.lib.filter.gpu.magic.particle.FlyheartParticles;
import org.dorvatia.lib.filter.gpu.magic.particle.GridParticleEffect;
import org.dorvatia.lib.filter.gpu.magic.particle.HeartParticles;
import org.dorvatia.lib.filter.gpu.magic.particle.JellyfishParticles;
import org.dorvatia.lib.filter.gpu.magic.particle.ParticleEffectBase;
import org.dorvatia.lib.filter.gpu.magic.particle.ParticleRenderer;
import org.dorvatia.lib.filter.gpu.magic.particle.RadialBurstEffect;
import org.dorvatia.lib.filter.gpu.magic.particle.RandomSpeedParticleEffect;
import org.dorvatia.lib.filter.gpu.magic.particle.SpiralSpeedEffect;
import org.dorvatia.lib.filter.gpu.magic.particle.SwirlParticleEffect;
import org.dorvatia.lib.filter.gpu.magic.particle.WobbleAccelerationEffect;

public final class ParticleFilter extends ParticleFilterBase {
    private Context context;
    private VeParticleTrack track;
    private ParticleRenderer particleSystem;
    /**
     * Index of the next track to emit, which is also the number emitted since the last reset.
     */
    private int emittedCount = 0;

    public ParticleFilter(Context context, VeParticleTrack particleTrack) {
        super(context);
        VeParticleTrack.isValid(particleTrack);
        this.context = context;
        this.track = particleTrack;
    }

    @Override
    public final void onInit() {
        super.onInit();
        // The build runs only while no effect exists, so repeated init calls keep the current
        // effect and the particles it has emitted.
        if (this.particleSystem == null) {
            Context context = this.context;
            VeMagicBean baseMagicBean = this.track.getMagicBean();
            ParticleEffectBase particleSystem = null;
            // A null context or bean, an empty name, or a name matching no case below leaves the
            // effect null, so nothing is drawn and the build is tried again on every frame.
            if (!(context == null || baseMagicBean == null)) {
                String magicName = baseMagicBean.getMagicName();
                if (magicName == null || magicName.length() == 0) {
                    Log.i("ParticleSystemFactory", "create: MagicBean's magicName is error");
                } else {
                    switch (magicName) {
                        case "balloon":
                            particleSystem = new BalloonParticles(context, baseMagicBean);
                            break;
                        case "bubble":
                            particleSystem = new BubbleParticles(context, baseMagicBean);
                            break;
                        case "heart":
                            particleSystem = new HeartParticles(context, baseMagicBean);
                            break;
                        case "flyheart":
                            particleSystem = new FlyheartParticles(context, baseMagicBean);
                            break;
                        case "star":
                            particleSystem = new RandomSpeedParticleEffect(context, baseMagicBean);
                            break;
                        case "fire":
                            particleSystem = new FireParticles(context, baseMagicBean);
                            break;
                        case "snow":
                            particleSystem = new SwirlParticleEffect(context, baseMagicBean);
                            break;
                        case "note":
                            particleSystem = new WobbleAccelerationEffect(context, baseMagicBean);
                            break;
                        case "jellyfish":
                            particleSystem = new JellyfishParticles(context, baseMagicBean);
                            break;
                        case "love":
                            particleSystem = new SpiralSpeedEffect(context, baseMagicBean);
                            break;
                        case "lips":
                            particleSystem = new RadialBurstEffect(context, baseMagicBean);
                            break;
                        case "rose":
                            particleSystem = new FadeOutEffect(context, baseMagicBean);
                            break;
                        case "stardust":
                            particleSystem = new GridParticleEffect(context, baseMagicBean);
                            break;
                    }
                }
            }
        
            this.particleSystem = particleSystem;
        }
    }

    @Override
    protected final void updateParticles(float pastTime) {
        if (this.particleSystem == null) {
            onInit();
        }
        // Nothing is emitted or drawn until the effect reports through initProgram that its
        // program is ready.
        if (this.particleSystem != null && this.particleSystem.initProgram()) {
            int size = this.track.getTrackCount();
            int i;
            if (size > 0) {
                // time went back to the first track or earlier: start emitting over
                if (track.getTracks().get(0).time >= pastTime) {
                    // Rewinding to pastTime 0.3 with a first track at 0.5 clears the cursor and
                    // the effect, and the loop below then emits nothing. When pastTime equals the
                    // first track's time exactly, the reset fires and track 0 is emitted again on
                    // each such frame.
                    this.emittedCount = 0;
                    ((ParticleEffectBase) this.particleSystem).reset();
                }
                if (size > this.emittedCount) {
                    // Emission stops at the first track still in the future, so a track listed out
                    // of time order waits behind every earlier entry. Example: with track times
                    // 0.5, 1.0 and 2.0 and a pastTime of 1.2, the first two are emitted and
                    // emittedCount is left at 2; a later call with 2.5 emits only the third.
                    for (i = this.emittedCount; i < size; i++) {
                        VeParticleTrack.Track track = this.track.getTracks().get(i);
                        if (!(track.time <= pastTime)) {
                            break;
                        }
                        this.particleSystem.emit(track.start.x, track.start.y, track.end.x, track.end.y, track.time);
                        this.emittedCount++;
                    }
                }
                // Drawing is skipped until at least one track has been emitted, for example while
                // time is still before the first track.
                if (emittedCount > 0) {
                    // setCurrentTime runs before bindAttributes and draw, and unbindAttributes
                    // follows draw, so each frame's single draw is bracketed by one bind and one
                    // unbind.
                    this.particleSystem.setCurrentTime(pastTime);
                    this.particleSystem.bindAttributes();
                    this.particleSystem.draw();
                    this.particleSystem.unbindAttributes();
                }
            }
        }
    }
}
