package app.ads;

class FailureRunnable implements Runnable {
    final StrategyTask outer;
    final RequestError2 requestError;

    FailureRunnable(StrategyTask _outer, RequestError2 _error) {
        this.outer = _outer;
        this.requestError = _error;
    }

    public void run() {
        outer.config.getSource().onStrategyError(requestError, outer.strategyType);
    }

}
