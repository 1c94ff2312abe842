/*
 * Undo button handler. It acts only when the magic manager holds at least one track and both
 * preview views exist. It then calls prepareExport on the preview before undoing the last step on
 * the magic preview view.
 */
package com.pribelio.videoeffecs.activity;

import android.view.View;

final class MagicUndoClickListener implements View.OnClickListener
{
    MagicUndoClickListener(VMagicActivity activity)
    {
        magicActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        if ((magicActivity.magicManager != null) && (magicActivity.magicManager.getTrackCount() > 0))
        {
            if ((magicActivity.previewView != null) &&(magicActivity.magicPreviewView != null))
            {
                magicActivity.previewView.prepareExport();
                magicActivity.magicPreviewView.undo();
            }
        }
    }

    final VMagicActivity magicActivity;
}
