package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Sets stickerMode to 1, remembers the tapped view, posts the sticker panel and logs the choice.
 */
final class StickerClickListener implements View.OnClickListener
{
    final VepVideoEditorActivity activity;
    
    StickerClickListener(final VepVideoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        activity.stickerMode = 1;
        activity.selectedFunctionView = view;
        activity.handler.post(new ShowStickerPanelTask(this));
        MobclickAgent.onEvent(activity, "VideoEffectFunction", "Sticker");
    }
}
