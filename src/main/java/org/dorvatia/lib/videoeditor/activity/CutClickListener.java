/*
 * Click handler for the Cut control: it opens the CUT bottom panel on the editor activity and then
 * logs a "Cut" analytics event.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class CutClickListener
  implements View.OnClickListener
{
  final VepVideoEditorActivity activity;
  
  CutClickListener(VepVideoEditorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.activity.showPanel(VeBottomTypes.CUT);
    MobclickAgent.onEvent(this.activity, "VideoEffectFunction", "Cut");
  }
}
