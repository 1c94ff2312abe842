/*
 * Progress callback that relays progress to the activity. onProgress updates the progress shown
 * for inputList's current item, and onFinish calls the same activity method as the DONE edit menu
 * position.
 */
package org.dorvatia.lib.videoeditor.activity;

import org.dorvatia.lib.slideshow.module.edit.view.SimpleProgressListener;

final class TimelineCallback
  extends SimpleProgressListener
{
  final VepVideoEditorActivity activity;
  
  TimelineCallback(VepVideoEditorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onFinish()
  {
    VepVideoEditorActivity.access$5700(this.activity);
  }
  
  @Override
  public final void onProgress(float progress)
  {
    this.activity.updateItemProgress(this.activity.inputList.currentItem, progress);
  }
}
