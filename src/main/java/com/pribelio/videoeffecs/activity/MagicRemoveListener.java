/*
 * Runs when a color cover finishes. It removes the guide view from the root layout and nulls the
 * field, so a repeated call finds nothing to remove.
 */
package com.pribelio.videoeffecs.activity;

import com.pribelio.videoeffecs.ui.ColorCoverListener;

final class MagicRemoveListener implements ColorCoverListener
{
    MagicRemoveListener(VMagicActivity activity)
    {
        magicActivity = activity;
    }

    public final void onFinished()
    {
        if ((magicActivity.rootLayout != null) && (magicActivity.guideView != null))
        {
            magicActivity.rootLayout.removeView(magicActivity.guideView);
            magicActivity.guideView = null;
        }

    }

    final VMagicActivity magicActivity;
}
