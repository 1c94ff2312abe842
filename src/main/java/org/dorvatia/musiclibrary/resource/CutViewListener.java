/*
 * Range listener that the base adapter attaches to each row's cut view. It forwards cut
 * confirmations and range changes (the left and right bounds and whether the user made the change)
 * to the adapter's listener. The listener is read when each event fires, so one set after binding
 * still receives events, and events are dropped while none is set.
 */
package org.dorvatia.musiclibrary.resource;

import org.dorvatia.musiclibrary.ui.CutCallback;

public final class CutViewListener implements CutCallback{
	final BaseMusicAdapter adapter;
    public CutViewListener(
			BaseMusicAdapter vepmlmusiclistadapter)
	{
		super();
		adapter = vepmlmusiclistadapter;
	}
    @Override
    public final void onCutConfirmed()
    {
        if (adapter.listener != null)
        {
            adapter.listener.onCutConfirmed();
        }
    }

    @Override
    public final void onCutChanged(final int left, final int right,
            final boolean fromUser)
    {
        if (adapter.listener != null)
        {
            adapter.listener.onCutChanged(left, right, fromUser);
        }
    }
}
