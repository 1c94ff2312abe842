/*
 * Queued by setAspect while paused. It hands the preview the activity's particleTrack as read at
 * run time, not at posting.
 */
package com.pribelio.videoeffecs.activity;

final class ParticleTrackRunnable implements Runnable
{
    ParticleTrackRunnable(ParticleTouchListener parent)
    {
        this.parent = parent;
    }

    public final void run()
    {
        parent.parent.magicActivity.previewView.setParticleTrack(parent.parent.magicActivity.particleTrack);
    }

    final ParticleTouchListener parent;
}
