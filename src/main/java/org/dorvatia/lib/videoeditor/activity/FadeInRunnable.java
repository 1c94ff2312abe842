/*
 * When run, it fades the activity's transitionLayout from alpha 1 to 0 over 1000 ms with an
 * ObjectAnimator, and at the same moment makes rootLayout visible underneath it.
 */
package org.dorvatia.lib.videoeditor.activity;

import android.animation.ObjectAnimator;
import android.view.View;

final class FadeInRunnable
  implements Runnable
{
  final VeTemplateMultiVideoSelectorActivity activity;
  
  FadeInRunnable(VeTemplateMultiVideoSelectorActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    ObjectAnimator.ofFloat(this.activity.transitionLayout, "alpha", new float[] { 1.0F, 0.0F }).setDuration(1000L).start();
    this.activity.rootLayout.setVisibility(View.VISIBLE);
  }
}
