package com.pribelio.videoeffecs.activity;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

import com.pribelio.videoeffecs.ui.ProgressListener;

final class MagicSeekListener implements ProgressListener
{
    MagicSeekListener(VMagicActivity activity)
    {
        magicActivity = activity;
    }

    /**
     * Turns a 0–1 ratio into a time from the first input's mediaDuration and passes it to
     * seekTo. For example, a duration of 10000 with ratio 0.25 gives 2500.
     */
    public final void onProgress(float ratio)
    {
        if ((magicActivity.editorSession != null) && (magicActivity.previewView != null))
        {
            if (magicActivity.previewView.isPlaying())
                magicActivity.previewView.resumePlayer();

            VeInputRes res = magicActivity.editorSession.getRes(0);
            if (res != null)
            {
                float duration = res.mediaDuration;
                int time = (int)(duration * ratio);
                magicActivity.previewView.seekTo(time);
            }

        }

    }

    final VMagicActivity magicActivity;
}
