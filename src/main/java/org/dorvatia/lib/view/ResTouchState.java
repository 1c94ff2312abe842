package org.dorvatia.lib.view;

/**
 * What a finger is doing on a VepResHorizontalListView.
 */
enum ResTouchState {
    IDLE, DOWN, SCROLLING, FLING
}
