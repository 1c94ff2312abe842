/*
 * Applies each animated height from toggleImageList to the image list and moves the top layout's
 * bottom margin up so it stays above the lists.
 */
package org.dorvatia.lib.videoeditor.view;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import org.dorvatia.lib.utils.DisplayUtils;

final class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
   final FilterEditView filterView;
  
    HeightAnimatorUpdateListener(FilterEditView filterView) { this.filterView = filterView; }
  
    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
 	   int height;
      if (filterView.imageList != null)
      {
       	height = ((Integer)animator.getAnimatedValue()).intValue();
       	filterView.imageList.getLayoutParams().height = height;
       	filterView.imageList.requestLayout();
       	
       	FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)filterView.topLayout.getLayoutParams();
        // The margin is the list height plus the filter list's measured height plus the converted
        // 10 dip gap. For example, a height of 300 and a filter list of 200 give 500 plus that
        // gap.
        lp.bottomMargin = height + filterView.filterList.getHeight() + DisplayUtils.dip2px(filterView.context, 10); 
      }	
    }
}
