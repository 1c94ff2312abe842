/*
 * Turns a grid tap's position into the DownloadInfo at that index of the page's item sublist and
 * passes it to the page adapter's listener.
 */
package org.dorvatia.lib.slideshow.gif.adapter;

import android.view.View;

import java.util.List;

import org.dorvatia.lib.slideshow.gif.DownloadInfo;
import org.dorvatia.lib.slideshow.gif.view.GridItemClickCallback;

final class GridItemClickForwarder implements GridItemClickCallback {
    final GifPageAdapter adapter;
    final List gifs;

    GridItemClickForwarder(GifPageAdapter adapter, List children) {
        this.adapter = adapter;
        gifs = children;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The listener is read at tap time, so one set after the page was built still gets taps;
        // with no listener the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(view, (DownloadInfo) gifs.get(position));
        }
    }
}
