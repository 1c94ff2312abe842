/*
 * Runnable whose run passes the zoom listener's outer view to VeBaseEditView.saveZoomState.
 */
package org.dorvatia.lib.videoeditor.view;

final class BaseEditRunnable implements Runnable
{
  final ZoomEventListener zoomListener;
  BaseEditRunnable(ZoomEventListener zoomListener) { this.zoomListener = zoomListener; }
  
    @Override
    public final void run()
    {
         VeBaseEditView.saveZoomState(zoomListener.outer);
    }
}
