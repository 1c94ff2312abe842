/*
 * Runs on the service's main-thread handler to report a stopped conversion: it broadcasts
 * STATE_STOPPED on the shared broadcast intent and then stops the service.
 */
package org.dorvatia.lib.slideshow.save;

import android.content.Intent;

final class ConvertStoppedRunnable implements Runnable
{
	final ConvertService service;
	
	ConvertStoppedRunnable(ConvertService convertService)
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
			service.broadcastIntent.putExtra("state", service.STATE_STOPPED);
			service.sendBroadcast(service.broadcastIntent);
			org.dorvatia.lib.slideshow.save.ConvertService.noop();
			// Setting this before stopSelf keeps onDestroy from adding a STATE_DESTROYED
			// broadcast.
			service.stopRequested = true;
			service.stopSelf();
		}
	}
}
