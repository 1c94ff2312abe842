/*
 * Receives the clicked grid item view and its index from MyGridLayout.
 */
package org.dorvatia.lib.slideshow.gif.view;

import android.view.View;

public interface GridItemClickCallback {
    void onItemClick(View v, int position);
}
