package app.api;

/** Lets the billing plug-in ask the strategy for one service's config. */
public interface StrategyConfigCallback {
    void getStrategyJsonConfig(StrategyResultListener caller, int strategyId);
}
