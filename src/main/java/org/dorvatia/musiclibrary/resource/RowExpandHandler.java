/*
 * Expand callback attached to each row of the base adapter. When a row reports it has expanded, it
 * calls onExpand on the adapter's listener if one is set.
 */
package org.dorvatia.musiclibrary.resource;

import org.dorvatia.musiclibrary.ui.expandablelist.RowExpandCallback;

final class RowExpandHandler implements RowExpandCallback
{

    final BaseMusicAdapter adapter;

    RowExpandHandler(BaseMusicAdapter baseAdapter)
    {
        adapter = baseAdapter;
    }

    @Override
    public final void onExpanded()
    {
        if (adapter.listener != null)
        {
            adapter.listener.onExpand();
        }
    }
}
