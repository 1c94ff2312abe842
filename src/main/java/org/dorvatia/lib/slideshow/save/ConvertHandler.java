/*
 * Passes ConvertController messages to that controller's listener on the handler's thread: code 2
 * calls onSuccess and code 1 calls onFailure.
 */
package org.dorvatia.lib.slideshow.save;

import android.os.Handler;
import android.os.Message;

final class ConvertHandler extends Handler
{
	final ConvertController owner;

	ConvertHandler(ConvertController owner)
	{
		// The no-argument constructor binds the handler to the constructing thread's Looper, and
		// it throws if that thread has none.
		super();
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		if (msg.what == 2)
		{
			// The listener is read when the message is handled, so a listener set after sending
			// still receives the call; with no listener the message is dropped.
			if (owner.listener != null)
			{
				owner.listener.onSuccess();
			}
		}
		else if (msg.what == 1)
		{
			if (owner.listener != null)
			{
				owner.listener.onFailure();
			}
		}
		// the remaining message codes trigger no listener callback
		else if (msg.what == 3)
		{
			if (owner.listener != null)
			{
			}
		}
		else if (msg.what == 4)
		{
			if (owner.listener != null)
			{
			}
		}
		else if (msg.what == 5)
		{
			if (owner.listener != null)
			{
			}
		}
		else if (msg.what == 6)
		{
			if (owner.listener != null)
			{
			}
		}
		else if (msg.what == 7)
		{
			if (owner.listener != null)
			{
			}
		}
	}
}
