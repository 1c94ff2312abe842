package com.pribelio.videoeffecs.ui;

/**
 * Scroll events that VideoScrollListener2 forwards from VideoRecyclerView2.
 */
public interface EffectVideoScrollCallback {

    void onScrollPosition(int i);

    void onScrollStarted();

    void onScrolled(int i);
}
