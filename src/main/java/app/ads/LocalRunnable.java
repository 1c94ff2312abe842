/*
 * Delivers cached strategy JSON to the request's source, with the task's strategyType as read when
 * it runs.
 */
package app.ads;

import org.json.JSONObject;

class LocalRunnable implements Runnable {

    final JSONObject json;
    final StrategyTask outer;

    LocalRunnable(StrategyTask _outer, JSONObject _json) {
        this.outer = _outer;
        this.json = _json;
    }

    public void run() {
        outer.config.getSource().onStrategyReceived(json, outer.strategyType);
    }

}
