package com.pribelio.videoeffecs.black;

import android.app.Activity;

/**
 * A screen that Blacker may cover. The screens implement it under two sets of names (host class,
 * enabled, can show; target class, auto close, retryable); each name has a default that reads
 * Blacker, so either set answers for the other.
 */
public interface BlackInfoHost {

    default Class getHostClass() {
        return getClass();
    }

    default boolean isBlackerEnabled() {
        return Blacker.getInstance().isEnabled();
    }

    default boolean canShowBlacker() {
        return Blacker.getInstance().canShow((Activity) this);
    }

    default Class getTargetClass() {
        return getHostClass();
    }

    default boolean isAutoClose() {
        return Blacker.isAutoClose();
    }

    default boolean isRetryable() {
        return Blacker.canRetry((Activity) this);
    }
}
