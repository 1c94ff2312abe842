/*
 * Redo button handler. When a magic manager exists and both preview views are present, it cancels
 * any export on the preview and then redoes the last step on the magic preview view.
 */
package com.pribelio.videoeffecs.activity;

import android.view.View;

final class MagicRedoClickListener implements View.OnClickListener
{
    MagicRedoClickListener(VMagicActivity activity)
    {
        magicActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (magicActivity.magicManager != null) {
            if ((magicActivity.previewView != null) &&(magicActivity.magicPreviewView != null))
            {
                magicActivity.previewView.cancelExport();
                magicActivity.magicPreviewView.redo();
            }
        }

    }

    final VMagicActivity magicActivity;
}
