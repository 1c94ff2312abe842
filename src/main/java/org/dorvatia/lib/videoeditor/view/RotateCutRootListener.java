/*
 * Click handler with an empty body. Registering it makes the cut panel's root clickable, so taps
 * on empty parts of the panel are consumed there.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class RotateCutRootListener implements View.OnClickListener
{
  final RotateCutView rotateView;
  
  RotateCutRootListener(RotateCutView rotateView) { this.rotateView = rotateView; }
  
    @Override
    public final void onClick(View view) {}
}
