/*
 * Handles taps in the filter list. It looks up the tapped FilteredResItem by position in
 * resAdapter. If the image list has selected items, it passes them and the filter to
 * onResSelected; otherwise it shows a toast. The tapped position is marked selected in the preview
 * adapter whenever resAdapter is set, even when there is no listener or nothing was selected.
 */
package org.dorvatia.lib.videoeditor.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.List;

import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.videoeditor.res.VeInputRes;

final class FilterItemClickListener implements AdapterView.OnItemClickListener
{
  final FilterEditView filterView;
  
  FilterItemClickListener(FilterEditView filterView) { this.filterView = filterView; }
  
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
		if (filterView.resAdapter != null)
        {
           FilteredResItem resItem = (FilteredResItem)filterView.resAdapter.getItem(position);
           if ((resItem != null) && (filterView.listener != null) && (filterView.imageList != null))
           {
        	   List<VeInputRes> selectedList = filterView.imageList.getSelectedList();
        	   // A null list and an empty list are treated alike: both show the toast and nothing
        	   // is applied.
        	   if (selectedList != null && selectedList.size() > 0 )
        	   {
        		   filterView.listener.onResSelected(selectedList, resItem);
        	   }
        	   else
        	   {
        		   Toast.makeText(filterView.context, "Please select the picture or video first!", Toast.LENGTH_SHORT).show();
        	   }
           }
           
		   if (filterView.filterAdapter != null)
		   {
			  filterView.filterAdapter.setSelectedPosition(position);
		   }
        }
    }
}
