/*
 * Receives the adapter position of a tapped grid cell, which can be RecyclerView.NO_POSITION.
 */
package org.dorvatia.lib.slideshow.gifgallery;

public interface OnItemTapListener {
    void onItemTapped(int position);
}
