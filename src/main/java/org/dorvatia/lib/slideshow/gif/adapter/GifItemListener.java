/*
 * Receives a tap on a GIF cell together with its item; GifGridAdapter installs GifGridItemHandler
 * as the implementation.
 */
package org.dorvatia.lib.slideshow.gif.adapter;

import android.view.View;

import org.dorvatia.lib.slideshow.gif.DownloadInfo;

public interface GifItemListener {
    void onItemClick(View view, DownloadInfo downloadInfo);
}
