/*
 * Delivers a strategy error to the request's source on the thread that runs it; StrategyTask posts
 * it to the main thread, and strategyType is read at run time.
 */
package app.ads;

class FailureRunnable implements Runnable {
    final StrategyTask outer;
    final StrategyRequestError requestError;

    FailureRunnable(StrategyTask _outer, StrategyRequestError _error) {
        this.outer = _outer;
        this.requestError = _error;
    }

    public void run() {
        outer.config.getSource().onStrategyError(requestError, outer.strategyType);
    }

}
