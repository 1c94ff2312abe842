/*
 * Runs on the service's main-thread handler to report a failed conversion: it broadcasts
 * STATE_FAILED on the shared broadcast intent and then stops the service.
 */
package org.dorvatia.lib.slideshow.save;

import android.content.Intent;

final class ConvertFailedRunnable implements Runnable
{
	final ConvertService service;
	
	ConvertFailedRunnable(ConvertService convertService)
	{
    	service = convertService;
	}

	@Override
	public final void run()
	{
		if (service.broadcastIntent == null)
			{service.broadcastIntent = new Intent(service.broadcastAction);}

		if (service.broadcastIntent != null)
		{
			service.broadcastIntent.putExtra("state", service.STATE_FAILED);
			service.sendBroadcast(service.broadcastIntent);
			org.dorvatia.lib.slideshow.save.ConvertService.noop();
			// This is set before stopSelf so that onDestroy skips its STATE_DESTROYED broadcast.
			service.stopRequested = true;
			service.stopSelf();
		}
	}
}
