/*
 * Handles a tap on the music function: it stores the tapped view in selectedFunctionView, posts
 * ShowMusicPanelTask to open the music panel and logs the choice as an analytics event.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class MusicClickListener implements View.OnClickListener
{
    final VepVideoEditorActivity activity;
    
    MusicClickListener(final VepVideoEditorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        activity.selectedFunctionView = view;
        activity.handler.post(new ShowMusicPanelTask(this));
        MobclickAgent.onEvent(activity, "VideoEffectFunction", "Music");
    }
}
