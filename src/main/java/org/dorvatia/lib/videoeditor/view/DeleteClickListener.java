package org.dorvatia.lib.videoeditor.view;

import android.view.View;

import org.dorvatia.lib.videoeditor.res.VeInputRes;

/**
 * Removes a row's resource from an ImageListAdapter's selection when its delete icon is tapped,
 * then reports the position to the adapter's ItemActionListener. The tapped view's tag must be the
 * decimal position string that getView stores on the icon.
 */
final class DeleteClickListener implements View.OnClickListener {

    final ImageListAdapter adapter;

    DeleteClickListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if(v == null) {
            return;
        }

        if( adapter.source == null) {
            return;
        }

        String tag = (String) v.getTag();
        int pos = Integer.parseInt(tag);

        // The resource leaves the selection before the listener removes it from the list, so the
        // selection does not keep the removed item.
        if( pos >= 0 && pos < adapter.source.getResCount() ) {
            if( adapter.selected != null) {
                VeInputRes res = adapter.source.getRes(pos);
                if (adapter.selected.contains(res)) {
                    adapter.selected.remove(res);
                }
            }
        }

        if( adapter.listener != null) {
            adapter.listener.onItemRemoved(pos);
        }
    }
}
