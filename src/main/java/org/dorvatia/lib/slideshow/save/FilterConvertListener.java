/*
 * Turns VideoExporter callbacks, received through FrameController, into service results. start
 * releases the exporter and reports done, and pause releases it and reports failure. stop shrinks
 * the output size by one step and schedules a retry. setProgress turns a 0 to 1 fraction into a
 * percent and broadcasts it only when it rises.
 */
package org.dorvatia.lib.slideshow.save;

import android.content.Intent;

import org.dorvatia.lib.filter.gpu.preview.FrameController;

final class FilterConvertListener implements FrameController
{
	final ConvertService service;
	
	FilterConvertListener(ConvertService convertService)
	{
    	service = convertService;
	}
	
	@Override
	public final void start()
	{
		if (service.filterConverter != null)
		{
			service.filterConverter.release();
			service.filterConverter = null;
		}
		
		service.handler.post(new ConvertDoneRunnable(service));
	}

	/**
	 * Steps the larger side down through 1920, 1280, 720 and 640 and keeps the aspect ratio from
	 * service.scale. For example, 1080x1080 becomes 720x720 and then 640x640. At 640 or below no
	 * step applies, so limit stays 0 and the failure branch runs.
	 */
	@Override
	public final void stop()
	{
		final int MAX_CAPACITY = 1920;
		final int LOW_CAPACITY = 720;
		
		int threshold;
		
		if (service.outWidth > service.outHeight)
    	{threshold = service.outWidth;}
    	else 	
    	{threshold = service.outHeight;}
		
		int limit = 0;

    	if (threshold > MAX_CAPACITY)
    	{
    		limit = MAX_CAPACITY;
    	}
    	else 	
    	if (threshold > 1280)
    	{
    		limit = 1280;
    	}
    	else if (threshold > LOW_CAPACITY)
    	{
    		limit = LOW_CAPACITY;
    	}
    	else
    	if (threshold > 640)
    	{
    		limit = 640;
    	}
    	
    	int heightLimit = (int)(limit * 1.0f / service.scale);
    	int widthLimit = limit;
    	    	    	
    	// This branch handles portrait output. For 720x1280, scale is 0.5625 and limit is 720, so
    	// heightLimit is 1280, which is capped to 720, and the width becomes (int)(0.5625 * 720) =
    	// 405.
    	if (heightLimit > limit)
    	{
    		heightLimit = limit;
    		widthLimit = (int)(service.scale * limit);
    	}
        
        int height = heightLimit;
        int width = widthLimit;
        	
    	// Both sides are rounded down to even values, as YUV 4:2:0 encoders generally need; for
    	// example, 405 becomes 404.
    	if (height % 2 == 1)
        {
        	height--;
        }
        
       	if (width % 2 == 1)
        {
       		width--;
        }
       	
    	service.outWidth = width;
    	service.outHeight = height;
    			
		// This check catches the limit-0 case, where both sides come out as 0.
		if (service.outWidth > 10 && service.outHeight > 10)
		{
			service.params.width = service.outWidth;
			service.params.height = service.outHeight;
										
			if (service.filterConverter != null)
			{
				service.filterConverter.release();
			}

			// After 100 ms, FilterRetryRunnable calls startConversion, which builds a new exporter
			// from the reduced params.width and params.height.
			service.handler.postDelayed(new FilterRetryRunnable(this), 100);
		}
		else
		{
			service.handler.post(new ConvertFailedRunnable(service));
		}
	}

	@Override
	public final void pause()
	{
		if (service.filterConverter != null)
		{
			service.filterConverter.release();
			service.filterConverter = null;
		}
		
		service.handler.post(new ConvertFailedRunnable(service));
	}

	@Override
	public final void setProgress(float progress)
	{
    	int value = (int)(progress * 100);
    	
    	if (value < 0)
    	{
    		value = 0;
    	}
    	
    	// Progress is capped at 99, so 100 is never sent as progress; completion arrives as
    	// STATE_DONE instead.
    	if (value >=  100)
    	{
    		value =  99;
    	}

    	// lastPercent drops repeated values and lastStep keeps broadcasts rising. For example,
    	// after 0.42 (42 is sent), a later 0.40 updates lastPercent but is not broadcast.
    	if (value != service.lastPercent)
    	{
			service.lastPercent = value;

			if (value > service.lastStep)
			{service.lastStep = value;
	    		if (service.broadcastIntent == null)
	    			{service.broadcastIntent = new Intent(service.broadcastAction);}

	    		if (service.broadcastIntent != null)
	    		{
	    			service.broadcastIntent.putExtra("step", value);
	    			service.broadcastIntent.putExtra("state", service.STATE_PROGRESS);
	    			service.sendBroadcast(service.broadcastIntent);
	    		}
	    	}
    	}
	}	
}
