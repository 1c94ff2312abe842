package org.dorvatia.lib.videoeditor.activity;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.dorvatia.lib.filter.gpu.FilterFactory;
import org.dorvatia.lib.filter.gpu.base.FilterGroup;
import org.dorvatia.lib.filter.gpu.base.GpuFilter;
import org.dorvatia.lib.filter.gpu.magic.ParticleFilter;
import org.dorvatia.lib.filter.gpu.magic.VeParticleTrack;
import org.dorvatia.lib.filter.gpu.video.VideoFilterGroup;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectRes;
import org.dorvatia.lib.slideshow.module.filtereffect.SpecialEffectStore;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

/**
 * The export's compositor (written for VideoExporter; the preview player role stays with the
 * editor): for the clip at hand it builds the GPU pipeline - the clip's filter, then the special
 * effects and the magic particle tracks - switches effects and particles with the time, and hands
 * the clip's size, rotation, fit, background and image to the renderer through the callback.
 */
public final class ActivityPostHelper {
    private final Context context;
    private VeResourceList resManager;
    private PlayerCallback callback;
    private SpecialEffectStore effects;
    private ArrayList<VeParticleTrack> particleTracks;
    private final List<ParticleFilter> particleFilters = new ArrayList<ParticleFilter>();
    private VeInputRes currentRes;
    private int outputWidth;
    private int outputHeight;
    private int previewWidth;
    private int previewHeight;
    private int fitMode;
    private int transitionMs;
    private boolean fitRotated;
    private int baseTime;
    private int resIndex;

    public ActivityPostHelper(Context context, byte unused) {
        this.context = context;
    }

    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    public void setResManager(VeResourceList resManager) {
        this.resManager = resManager;
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /** Fit mode of the clip: below 3 fills the frame, from 3 on the clip is letterboxed. */
    public void setFitMode(int fitMode) {
        this.fitMode = fitMode;
        if (callback != null) {
            callback.onProgress(fitMode);
        }
    }

    public void setTransition(int transitionMs, boolean fitRotated) {
        this.transitionMs = transitionMs;
        this.fitRotated = fitRotated;
    }

    public void setBgColor(int color) {
        if (callback != null) {
            callback.onIndexChanged(color);
        }
    }

    public void setEffects(SpecialEffectStore effects) {
        this.effects = effects;
    }

    public void setParticleTracks(ArrayList<VeParticleTrack> particleTracks) {
        this.particleTracks = particleTracks;
    }

    /** Start of the current clip in the export, in seconds. */
    public void setBaseTime(int seconds) {
        baseTime = seconds;
    }

    public void setResIndex(int index) {
        resIndex = index;
        currentRes = resManager == null ? null : resManager.getRes(index);
    }

    /** A video clip: its frame size and orientation go to the renderer. */
    public void setCurrentRes(VeInputRes res) {
        currentRes = res;
        if (callback != null && res != null) {
            callback.onSizeChanged(res.videoWidth, res.videoHeight);
            callback.onStateChanged(res.rotation3, res.flipHorizontal, res.flipVertical);
        }
    }

    /** An image clip: its picture goes to the renderer; false when it cannot be loaded. */
    public boolean prepareImage() {
        VeInputRes res = resManager == null ? null : resManager.getRes(resIndex);
        if (res == null) {
            return false;
        }
        currentRes = res;
        Bitmap bitmap = resManager.loadBitmapSync(context, res);
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        if (callback != null) {
            callback.onFrameCaptured(bitmap);
        }
        return true;
    }

    /** The outgoing clip's last frame stays on screen through its transition time. */
    public boolean prepareTransition() {
        return currentRes != null;
    }

    /** The pipeline for the current clip: its filter, the special effects, one filter per particle track. */
    public FilterGroup getFilterGroup() {
        List<GpuFilter> filters = new ArrayList<GpuFilter>();
        if (currentRes != null && currentRes.filterType != null) {
            filters.add(FilterFactory.createFilter(context, currentRes.filterType));
        } else {
            filters.add(new GpuFilter());
        }
        if (effects != null) {
            for (int i = 0; i < effects.size(); i++) {
                SpecialEffectRes effect = effects.get(i);
                if (effect != null && effect.getFilter() != null) {
                    filters.add(effect.getFilter());
                }
            }
        }
        particleFilters.clear();
        if (particleTracks != null) {
            for (VeParticleTrack track : particleTracks) {
                ParticleFilter particles = new ParticleFilter(context, track);
                particleFilters.add(particles);
                filters.add(particles);
            }
        }
        return new VideoFilterGroup(filters);
    }

    /** Frame progress within the clip (0 to 1) and the export time in seconds. */
    public void setProgress(float progress, int seconds) {
        if (callback != null) {
            callback.onPositionChanged(seconds * 1000);
        }
    }

    public void updateParticles(int timeMs) {
        for (ParticleFilter particles : particleFilters) {
            particles.setAlphaHandle(timeMs);
        }
    }

    /** Each special effect is on only within its start and end (seconds). */
    public void updateSpecialEffects(int timeMs) {
        if (effects == null) {
            return;
        }
        float seconds = timeMs / 1000f;
        for (int i = 0; i < effects.size(); i++) {
            SpecialEffectRes effect = effects.get(i);
            if (effect != null && effect.getFilter() != null) {
                effect.getFilter().setEnabled(effect.getStart() <= seconds && seconds <= effect.getEnd());
            }
        }
    }

    public void release() {
        particleFilters.clear();
        currentRes = null;
        callback = null;
    }
}
