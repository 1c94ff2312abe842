/*
 * Connects ConvertController's result callbacks to the service by posting done or failed runnables
 * to the service's main-thread handler, so the broadcast and stopSelf happen there.
 */
package org.dorvatia.lib.slideshow.save;

final class ConvertServiceListener implements ConvertListener
{
	final ConvertService service;
	
	ConvertServiceListener(ConvertService convertService)
	{
    	service = convertService;
	}
	    
	@Override
	public final void onSuccess()
	{
		service.handler.post(new ConvertDoneRunnable(service));
	}
	
	@Override
	public final void onFailure()
	{
		service.handler.post(new ConvertFailedRunnable(service));
	}
}
