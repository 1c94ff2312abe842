package com.pribelio.videoeffecs.ui;

/**
 * Scroll events that EffectVideoScrollListener forwards from EffectVideoRecyclerView.
 */
public interface EffectVideoScrollCallback {

    void onScrollPosition(int position);

    void onScrollStarted();

    void onScrolled(int dx);
}
