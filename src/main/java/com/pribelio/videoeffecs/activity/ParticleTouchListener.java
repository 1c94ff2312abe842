/*
 * Renderer callback installed while a magic effect is selected. It turns point callbacks into a
 * VeParticleTrack and a colored ColorStop bar on the magic timeline. setAspect starts a track and
 * a bar at the current play position, setColor appends segments and stretches the bar, and onReset
 * closes the gesture and clears both. The three methods share the activity's particleTrack,
 * mediaBar and paused fields, so setColor records nothing until setAspect has run.
 */
package com.pribelio.videoeffecs.activity;

import android.graphics.PointF;

import java.util.List;
import java.util.Random;

import org.dorvatia.lib.filter.gpu.magic.VeParticleTrack;
import org.dorvatia.lib.filter.gpu.magic.VeParticleTrack.Track;
import org.dorvatia.lib.filter.gpu.video.RendererCallback;

import com.pribelio.videoeffecs.R;
import com.pribelio.videoeffecs.ui.ColorStop;

final class ParticleTouchListener implements RendererCallback
{
    ParticleTouchListener(MagicSelectListener parent)
    {
        this.parent = parent;
    }

    public final void setAspect(float x, float y)
    {
        parent.magicActivity.setToolVisibility(8);
        if (parent.magicActivity.previewView != null)
        {
            parent.magicActivity.particleTrack = new VeParticleTrack(parent.magicActivity.magicBean);
            if (!parent.magicActivity.previewView.isPlaying())
                parent.magicActivity.previewView.stopPlayer();

            // The first segment starts and ends at the same point and is stamped with the current
            // play position.
            parent.magicActivity.particleTrack.addTrack(new Track(new PointF(x, y), new PointF(x, y), parent.magicActivity.previewView.getPlayPosition()));
            // When the previous onReset set paused, the track reaches the preview through the
            // editor session's queue and runPending; otherwise it is set directly.
            if (parent.magicActivity.paused)
            {
                parent.magicActivity.editorSession.post(new ParticleTrackRunnable(this));
                parent.magicActivity.editorSession.runPending();
            } else {
                parent.magicActivity.previewView.setParticleTrack(parent.magicActivity.particleTrack);
            }

            int[] colors = parent.magicActivity.getResources().getIntArray(R.array.hq_colors);
            // nextInt uses the array length as its bound, so hq_colors must not be empty.
            int parIndex = (new Random()).nextInt(colors.length);
            parent.magicActivity.mediaBar = new ColorStop(colors[parIndex]);
            // posX and posY both start at the position's share of the edit; for example, 2500 of
            // 10000 gives 0.25. An empty edit gives NaN.
            parent.magicActivity.mediaBar.posX = (parent.magicActivity.previewView.getPlayPosition() * 1.0F / parent.magicActivity.previewView.getTotalDuration());
            parent.magicActivity.mediaBar.posY = parent.magicActivity.mediaBar.posX;
            if (parent.magicActivity.magicPreviewView != null)
                parent.magicActivity.magicPreviewView.addColor(parent.magicActivity.mediaBar);

        }

    }

    public final void onReset()
    {
        parent.magicActivity.setToolVisibility(0);
        // A bar whose end never moved past its start is widened by 0.02, so 0.25–0.25 becomes
        // 0.25–0.27.
        if ((parent.magicActivity.magicPreviewView != null) && (parent.magicActivity.mediaBar != null) && (parent.magicActivity.mediaBar.posX == parent.magicActivity.mediaBar.posY))
        {
            parent.magicActivity.mediaBar.posY = (parent.magicActivity.mediaBar.posX + 0.02F);
            parent.magicActivity.magicPreviewView.invalidateColors();
        }

        // A track with only the setAspect segment gets its stored end nudged in place by 0.01 on
        // both axes; for example, (0.5, 0.5) becomes (0.51, 0.51). paused is then set, so the next
        // setAspect goes through the session queue. More segments clear paused, and a null track
        // leaves it unchanged.
        if (parent.magicActivity.particleTrack != null && parent.magicActivity.particleTrack.getTrackCount() == 1)
        {
            List list = parent.magicActivity.particleTrack.getTracks();
            Track last = (Track)list.get(0);
            PointF point = last.end;
            point.x += 0.01F;
            point.y += 0.01F;
            parent.magicActivity.paused = true;
        } else if (parent.magicActivity.particleTrack != null)
            parent.magicActivity.paused = false;

        // With both fields cleared, setColor adds no segment and moves no bar until the next
        // setAspect.
        parent.magicActivity.particleTrack = null;
        parent.magicActivity.mediaBar = null;
    }

    public final void setColor(float startx, float starty, float endx, float endy)
    {
        if (parent.magicActivity.previewView != null)
        {
            if (!parent.magicActivity.previewView.isPlaying()) {
                parent.magicActivity.previewView.stopPlayer();
            }
            if (parent.magicActivity.particleTrack != null)
                parent.magicActivity.particleTrack.addTrack(new Track(new PointF(startx, starty), new PointF(endx, endy), parent.magicActivity.previewView.getPlayPosition()));

            if (parent.magicActivity.mediaBar != null)
            {
                // The bar end only moves forward. For example, posX 0.25 and position 4000 of
                // 10000 set posY to 0.4, while a position before posX leaves posY unchanged.
                float posyInverse = parent.magicActivity.previewView.getPlayPosition() * 1.0F / parent.magicActivity.previewView.getTotalDuration();
                if (parent.magicActivity.mediaBar.posX <= posyInverse)
                    parent.magicActivity.mediaBar.posY = posyInverse;

            }

            if (parent.magicActivity.magicPreviewView != null)
                parent.magicActivity.magicPreviewView.invalidateColors();
        }

    }

    final MagicSelectListener parent;
}
