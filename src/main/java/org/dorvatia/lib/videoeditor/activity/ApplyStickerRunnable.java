/*
 * Click handling for the theme selection: when run, it asks the activity's theme view, if one
 * exists, to select the effect named by the activity's current themeName.
 */
package org.dorvatia.lib.videoeditor.activity;

final class ApplyStickerRunnable
  implements Runnable
{
  final VepVideoEditorActivity activity;
  
  ApplyStickerRunnable(VepVideoEditorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    if (this.activity.themeView != null) {
      this.activity.themeView.selectEffectByName(this.activity.themeName);
    }
  }
}
