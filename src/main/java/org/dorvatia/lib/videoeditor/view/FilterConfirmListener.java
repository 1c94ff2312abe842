/*
 * Click handler for the filter panel's confirm button. It forwards each click to the
 * FilterEditView's FilterEditListener.onConfirm, and does nothing while no listener has been set.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class FilterConfirmListener implements View.OnClickListener
{
  final FilterEditView filterView;
  
  FilterConfirmListener(FilterEditView filterView) { this.filterView = filterView; }
  
    @Override
    public final void onClick(View view)
    {
    	if (filterView.listener != null)
    	{
    		filterView.listener.onConfirm();
    	}
    }
}
