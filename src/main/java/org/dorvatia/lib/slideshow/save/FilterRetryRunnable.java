/*
 * FilterConvertListener.stop posts this with a 100 ms delay; it restarts the export using the
 * reduced size already stored in params.
 */
package org.dorvatia.lib.slideshow.save;

final class FilterRetryRunnable implements Runnable
{
	final FilterConvertListener owner;
	
	FilterRetryRunnable(FilterConvertListener ownerListener)
	{
    	owner = ownerListener;
	}

	@Override
	public final void run()
	{
		owner.service.startConversion();
	}
}
