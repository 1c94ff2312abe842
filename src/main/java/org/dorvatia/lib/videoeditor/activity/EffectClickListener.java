/*
 * Click handler for the Effect control. It records the clicked view on the activity, then posts an
 * EffectRunnable to the activity's handler so the panel switch runs on a later pass of the message
 * queue, and finally logs an analytics event.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class EffectClickListener
  implements View.OnClickListener
{
  final VepVideoEditorActivity activity;
  
  EffectClickListener(VepVideoEditorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.placeholderView = view;
    this.activity.handler.post(new EffectRunnable(this));
    MobclickAgent.onEvent(this.activity, "VideoEffectFunction", "Effect");
  }
}
