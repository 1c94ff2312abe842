/*
 * Builds the filter-editing panel. It inflates its layout, fills a horizontal list with filter
 * previews that all share one source bitmap, and wires the cancel button, the confirm button and
 * list taps to small handler classes that read this view's package-private fields directly. The
 * owner supplies a FilterEditListener, an image-list callback and a session. toggleImageList
 * animates the image list's height, and release drops the adapter and recycles the preview bitmaps
 * and the source bitmap.
 */
package org.dorvatia.lib.videoeditor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.dorvatia.lib.bitmap2.BitmapDecoder;
import org.dorvatia.lib.res.FilteredResItem;
import org.dorvatia.lib.slideshow.R;
import org.dorvatia.lib.utils.DisplayUtils;
import org.dorvatia.lib.videoeditor.activity.VeResourceList;
import org.dorvatia.lib.slideshow.module.filter.FilterItemList;
import org.dorvatia.lib.view.VepResHorizontalListView;

public final class FilterEditView extends FrameLayout
{
	private int state = 0;
	/**
	 * Both heights start as placeholders; setupViews overwrites them before any toggle can read
	 * them.
	 */
	private int collapsedHeight = 100;
	private int expandedHeight = 100;
	Context context;
	private Bitmap bitmap = null;
	VeImageListView imageList;
	VepResHorizontalListView filterList;
	FrameLayout topLayout;
	FilterItemList resAdapter;
	protected FilterAdapter filterAdapter;
	
	FilterEditListener listener;
	private ImageListEventListener callback;
	
	/**
	 * The bitmap passed in becomes this view's source bitmap, and release recycles it, so the
	 * caller must not keep using it afterwards.
	 */
	public FilterEditView(Context context, Bitmap bitmap)
	{
		super(context);
		this.context = context;
		this.state = 0;
		this.bitmap = bitmap;
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ve_view_video_base_filter, this, true);
		setupViews();
	}
	
	public final void setListener(FilterEditListener listener)
	{
		this.listener = listener;
	}
	
	private void setupViews()
	{
		imageList = (VeImageListView)findViewById(R.id.imgListView);
		imageList.resetSelection();
		// This is the layout's declared height. If the layout used match_parent or wrap_content,
		// it holds that negative constant rather than a pixel size.
		collapsedHeight = imageList.getLayoutParams().height;
		// The expanded height is the screen height minus the dip2px conversion of 140, which
		// leaves room for the rest of the panel.
		expandedHeight = DisplayUtils.getScreenHeight(context) - DisplayUtils.dip2px(context, 140);
		
		filterList = (VepResHorizontalListView)findViewById(R.id.hrzFilter);
		resAdapter = new FilterItemList(getContext());
		
		topLayout = (FrameLayout)findViewById(R.id.ly_top);
		
		filterList.setOnItemClickListener(new FilterItemClickListener(this));
		
		int count = resAdapter.getCount();
	    FilteredResItem[] items = new FilteredResItem[count];
	    // If no usable bitmap was passed in, it falls back to a bundled asset so the previews
	    // still have a source.
	    if ((this.bitmap == null) || (this.bitmap.isRecycled())) {
	    	this.bitmap = BitmapDecoder.loadAssetResource(getResources(), "filter/mm.jpg");
	    }
	    // Every filter item gets the same bitmap instance, so recycling it in release affects all
	    // the previews at once.
	    for (int i = 0; i < count; i++)
	    {
	      items[i] = ((FilteredResItem)resAdapter.getItem(i));
	      items[i].setSourceBitmap(this.bitmap);
	    }
	    filterAdapter = new FilterAdapter(getContext(), items);
	    filterList.setResAdapter(filterAdapter);
	    
	    findViewById(R.id.edit_view_cancel).setOnClickListener(new FilterCancelListener(this));
	    findViewById(R.id.edit_view_confirm).setOnClickListener(new FilterConfirmListener(this));
	}
	
	/**
	 * The adapter is detached from the list before its bitmaps are recycled, so the list stops
	 * holding an adapter with recycled images.
	 */
	public final void release()
	{
		if (filterList != null)
		{
			filterList.setResAdapter(null);
			filterList = null;
		}
		if (this.filterAdapter != null)
		{
			this.filterAdapter.recycleBitmaps();
			this.filterAdapter = null;
		}
		if (this.bitmap != null)
		{
			if (!this.bitmap.isRecycled()) {
				this.bitmap.recycle();
			}
			this.bitmap = null;
		}
		if (imageList != null)
		{
			imageList.clearAdapterSession();
		}
	}
	
    /**
     * The callback is stored even when imageList is null, but in that case it is never forwarded.
     */
    public final void setCallback(ImageListEventListener callback)
    {
       this.callback = callback;
       if (imageList != null) {
    	   imageList.setListener(this.callback);
       }
    }
    
    public final void setActivityListener(VeResourceList activityListener)
    {
		if (imageList != null)
			imageList.setSession(activityListener);
    }
    
    public final VeImageListView getImageList()
    {
       return  imageList;
    }
    
    /**
     * The animation starts from the list's current layout height, so a toggle during a running
     * animation continues from wherever the list is at that moment. The expanded flag flips
     * immediately, before the animation finishes.
     */
    public final void toggleImageList()
    {
    	if (imageList != null)
    	{
          int height = imageList.getLayoutParams().height;
          int endValue = expandedHeight;
          
          // Animate the image list between its collapsed and expanded heights
    	  if (imageList.isExpanded())
    	  {
    		  imageList.setExpanded(false);
    		  endValue = collapsedHeight;
    		  
    	  }
    	  else
    	  {
    		  imageList.setExpanded(true);
    	  }
    	  
    	  // Over 500 ms, each frame's value goes to HeightAnimatorUpdateListener, which resizes
    	  // the list and shifts the top layout.
    	  ValueAnimator va = ValueAnimator.ofInt(height, endValue);
    	  va.addUpdateListener(new HeightAnimatorUpdateListener(this));
    	  va.setDuration(500);
    	  va.start();
    	}
    }
}
