/*
 * Runs on the service's main-thread handler to report a finished conversion: it broadcasts
 * STATE_DONE on the shared broadcast intent and then stops the service.
 */
package org.dorvatia.lib.slideshow.save;

import android.content.Intent;

final class ConvertDoneRunnable implements Runnable
{
	final ConvertService service;
	
	ConvertDoneRunnable(ConvertService convertService)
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
			service.broadcastIntent.putExtra("state", service.STATE_DONE);
			service.sendBroadcast(service.broadcastIntent);
			org.dorvatia.lib.slideshow.save.ConvertService.noop();
			// Marking the stop as requested keeps onDestroy from sending a second, STATE_DESTROYED
			// broadcast.
			service.stopRequested = true;
			service.stopSelf();
		}
	}
}
