package app.ads;

import android.content.Context;

import org.json.JSONObject;

import app.api.ServiceConfigListener;

/**
 * One strategy request of a product: asks the strategy SDK for the given services. Unless told to
 * ignore it, the sdk type goes with the request as its version.
 */
public class StrategyRequester {
    private final Context context;
    private final String appKey;
    private final int sdkType;

    public StrategyRequester(Context context, String appKey, int sdkType) {
        this.context = context;
        this.appKey = appKey;
        this.sdkType = sdkType;
    }

    public void requestStrategy(ResponseCallbackBase callback, boolean ignoreSdkTypeFilter, int... services) {
        StrategyRequest request = new StrategyRequest(appKey, callback)
                .setIds(services)
                .setVersion(ignoreSdkTypeFilter ? 0 : sdkType);
        StrategySdk.getInstance(context).fetchInstallStrategy(request);
    }

    /** Each service's "service_<id>" object of the answer is parsed into one tClass config. */
    public <T extends ServiceConfig> void requestStrategy(final ServiceConfigListener listener, final Class<T> tClass,
            boolean ignoreSdkTypeFilter, final int... services) {
        requestStrategy(new ResponseCallbackBase() {
            @Override
            public void onStrategyReceived(JSONObject json, int strategyType) {
                for (int service : services) {
                    JSONObject config = json.optJSONObject("service_" + service);
                    if (config != null) {
                        listener.onConfigReady(ServiceConfig.create(service, config, tClass));
                    }
                }
            }

            @Override
            public void onStrategyError(StrategyRequestError error, int strategyType) {
                listener.onConfigError(error.getMessage(), strategyType);
            }
        }, ignoreSdkTypeFilter, services);
    }
}
