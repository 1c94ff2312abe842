package org.dorvatia.lib.videoeditor.activity;

import android.view.View;

final class PostClickListener
  implements View.OnClickListener
{
  final VepVideoEditorActivity activity;
  
  PostClickListener(VepVideoEditorActivity paramVepVideoEditorActivity)
  {
    this.activity = paramVepVideoEditorActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // The clicked view is stored before posting, so the task sees it.
    this.activity.placeholderView = paramView;
    this.activity.handler.post(new PostSelectRunnable(this));
  }
}
