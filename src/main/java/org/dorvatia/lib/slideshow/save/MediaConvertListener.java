/*
 * Maps AudioTrimmer's RecordListener callbacks to service results. onStart reports done, onStop
 * reports failed, and onCancel reports stopped. onFinish reports stopped in mode 1 and cancelled
 * in other modes.
 */
package org.dorvatia.lib.slideshow.save;

import android.content.Intent;

import org.dorvatia.lib.mediautils.RecordListener;

final class MediaConvertListener implements RecordListener
{
	final ConvertService service;
	
	MediaConvertListener(ConvertService convertService)
	{
    	service = convertService;
	}

	@Override
	public final void onStart()
	{
		service.handler.post(new ConvertDoneRunnable(service));
	}

	@Override
	public final void onStop()
	{
		service.handler.post(new ConvertFailedRunnable(service));
	}
	
	@Override
	public final void onCancel()
	{
		service.handler.post(
				new ConvertStoppedRunnable(service)
				);
	}

	@Override
	public final void onFinish()
	{
		// Mode 1 ends with STATE_STOPPED; any other mode ends with STATE_CANCELLED through
		// postCancelled.
		if (service.params.convertMode == 1)
		{
			service.handler.post(
					new ConvertStoppedRunnable(service)
					);
		}
		else
		{
			service.postCancelled();
		}
	}
	
	@Override
	public final void onProgress(float progress)
	{
    	// Unlike FilterConvertListener, this value is not clamped, so 1.0 is sent as 100. Only
    	// values above the previous maximum are broadcast; for example, 0.5 gives 50.
    	int value = (int)(progress * 100);
    	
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
