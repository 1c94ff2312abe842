/*
 * Click handler for the Time control: it opens the TIME bottom panel on the editor activity and
 * then logs a "Time" analytics event.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class TimeClickListener
  implements View.OnClickListener
{
  final VepVideoEditorActivity activity;
  
  TimeClickListener(VepVideoEditorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.showPanel(VeBottomTypes.TIME);
    MobclickAgent.onEvent(this.activity, "VideoEffectFunction", "Time");
  }
}
