/*
 * Close-button handler for RotateCutView. It calls the view's ImageListListener.onClear when one
 * is set, and does nothing otherwise.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class RotateCutCloseListener implements View.OnClickListener
{
  final RotateCutView rotateView;
  
  RotateCutCloseListener(RotateCutView rotateView) { this.rotateView = rotateView; }
  
    @Override
    public final void onClick(View view)
    {
    	if (rotateView.callback != null)
    	{
    	   rotateView.callback.onClear();
    	}
    }
}
