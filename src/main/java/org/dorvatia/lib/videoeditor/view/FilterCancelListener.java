/*
 * Click handler for the filter panel's cancel button. It forwards each click to the
 * FilterEditView's FilterEditListener.onCancel, and does nothing while no listener has been set.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;

final class FilterCancelListener implements View.OnClickListener
{
  final FilterEditView filterView;
  
  FilterCancelListener(FilterEditView filterView) { this.filterView = filterView; }
  
    @Override
    public final void onClick(View view)
    {
    	if (filterView.listener != null)
    	{
    		filterView.listener.onCancel();
    	}
    }
}
