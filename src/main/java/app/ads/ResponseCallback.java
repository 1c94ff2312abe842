/*
 * StrategyManager.requestStrategy wraps each caller's listener in one of these before handing it
 * to StrategyRequester. Successes pass the JSON and invokeOrder through unchanged, and errors are
 * reduced to their message.
 */
package app.ads;

import org.json.JSONObject;

import app.api.StrategyResultListener;

/**
 * Adapts StrategySdk results to StrategyResultListener. With a null listener, results are dropped.
 */
class ResponseCallback implements ResponseCallbackBase {
    final StrategyManager outer;//由于outer是final的，所以必须在声明时或者在构造器中指定初始值。
    final StrategyResultListener strategyListener;

    ResponseCallback(StrategyManager outer, StrategyResultListener strategyListener) {
        this.outer = outer;
        this.strategyListener = strategyListener;
    }

    @Override
    public void onStrategyReceived(
            JSONObject response, int invokeOrder) {
        if (strategyListener != null) {
            strategyListener
                    .onStrategySuccess(response, invokeOrder);
        }
    }

    @Override
    public void onStrategyError(StrategyRequestError error, int invokeOrder) {
        // Only getMessage reaches the listener; nothing else from the error object is passed on.
        if (strategyListener != null) {
            strategyListener.onStrategyError(error.getMessage(), invokeOrder);
        }
    }
}
