/*
 * Tab click handler that hides the bottom panels and reopens the type 1 sticker panel only when
 * elementManager, which must be non-null, holds at least one type 1 item.
 */
package com.pribelio.videoeffecs.activity;

import android.view.View;

final class MagicTabClickListener implements View.OnClickListener
{
    MagicTabClickListener(VMagicActivity activity)
    {
        magicActivity = activity;
    }

    public final void onClick(View v)
    {
        magicActivity.hideBottomPanels();
        if(magicActivity.elementManager.countByType(1) > 0)
            magicActivity.showStickerPanel(1);
    }

    final VMagicActivity magicActivity;
}
