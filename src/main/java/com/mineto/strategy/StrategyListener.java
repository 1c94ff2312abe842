package com.mineto.strategy;

/** Hears the end of the SDK's strategy fetch. */
public interface StrategyListener {
    void onSuccess();

    void onFailure();
}
