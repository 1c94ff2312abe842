/*
 * Notified by StrategyListenerAdapter after a non-null strategy response has been stored; errors
 * never reach it.
 */
package app.ads;

public interface StrategyReadyListener {
    void onReady();
}
