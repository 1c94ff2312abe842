/*
 * Runs on the worker thread that startConversion creates. It runs the trimmer, then releases it
 * and clears the service's reference.
 */
package org.dorvatia.lib.slideshow.save;

final class MediaReleaseRunnable implements Runnable
{
	final ConvertService service;
	
	MediaReleaseRunnable(ConvertService convertService)
	{
    	service = convertService;
	}

	@Override
	public final void run()
	{
		if (service.mediaConverter != null)
		{
			boolean success = service.mediaConverter.start();
			
			if (service.mediaConverter != null)
			{
				service.mediaConverter.release();
			}
			
			service.mediaConverter = null;
			
			// Only a false result posts anything from here, namely a failure; nothing is posted on
			// success.
			if (! success)
			{
				service.handler.post(
						new ConvertFailedRunnable(service)
						);
			}
		}
	}
}
