/*
 * When run, it shows overlay panel 1 on the activity. If a sticker bar exists and groupName is not
 * empty, it also sets that category on the bar and calls VepVideoEditorActivity.access$6200.
 */
package org.dorvatia.lib.videoeditor.activity;

final class PlayRunnable
  implements Runnable
{
  final VepVideoEditorActivity activity;
  
  PlayRunnable(VepVideoEditorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    VepVideoEditorActivity.showOverlayPanel(this.activity, 1);
    if ((this.activity.nStickerBar != null) && (this.activity.groupName.length() > 0))
    {
      this.activity.nStickerBar.setCategory(this.activity.groupName);
      VepVideoEditorActivity.access$6200(this.activity);
    }
  }
}
