/*
 * One-shot global layout listener that scrolls the bottom scroll bar to a given item once layout
 * has finished.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.view.ViewTreeObserver;

import org.dorvatia.lib.utils.DisplayUtils;

final class ScrollGlobalLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final int index;
  final VepVideoEditorActivity activity;
  
  ScrollGlobalLayoutListener(VepVideoEditorActivity activity, int index)
  {
    this.activity = activity;
    this.index = index;
  }
  
  @Override
  public final void onGlobalLayout()
  {
    // Each item takes 80 dp, and index 1 scrolls to 0. For example, index 3 scrolls to 160 dp,
    // converted to pixels.
    int i = DisplayUtils.dp2px(this.activity, (this.index - 1) * 80);
    this.activity.bottomScrollBar.smoothScrollTo(i, 0);
    // The listener removes itself, so the scroll happens only after the first layout and is not
    // repeated on later layouts.
    this.activity.bottomScrollBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
