/*
 * Callback for VWGridLayout taps, given the tapped cell's zero-based insertion index.
 */
package com.pribelio.videoeffecs.homeflow;

public interface OnGridItemClickListener {

    void onItemClick(int position);
}
