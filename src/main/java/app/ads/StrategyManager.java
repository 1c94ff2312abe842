/*
 * Singleton front for strategy config requests. init runs once the advertising ID is known; it
 * sets the appKey and sdkType read by every request, plus StrategySdk's IDs and keys.
 * requestConfig and requestStrategy each build a fresh StrategyRequester. loadStrategy fetches the
 * startup services, whose sections StrategyListenerAdapter stores in the package fields. The first
 * getInstance call must come after BusinessLib.init, because the constructor reads BusinessLib's
 * application.
 */
package app.ads;

import android.content.Context;

import org.json.JSONObject;

import app.api.ServiceConfigListener;
import app.api.StrategyResultListener;

public class StrategyManager {

    private static volatile StrategyManager instance;

    private Context context;
    private String appKey;
    private int sdkType;

    /**
     * Filled by StrategyListenerAdapter; null until the startup load succeeds, and also null when
     * a section is absent.
     */
    JSONObject service221Config;
    JSONObject service207Config;
    JSONObject service229Config;
    JSONObject service217Config;
    JSONObject service225Config;


    private StrategyManager() {
        // Throws NullPointerException before BusinessLib.init; instance then stays null and the
        // next call tries again.
        context = BusinessLib.getInstance().getApplication();
    }

    public static StrategyManager getInstance() {
        if (instance == null) {
            synchronized (StrategyManager.class) {
                if (instance == null) {
                    instance = new StrategyManager();
                }
            }
        }
        return instance;
    }

    public void init(String appKey, int sdkType, String adSign, String sign, StrategyParams params) {
        this.appKey = appKey;
        this.sdkType = sdkType;
        StrategySdk.setAdId(adSign);
        StrategySdk.setTrackId(sign);
        StrategySdk.setKeys(params.firstKey(), params.secondKey(),
                params.thirdKey());
        StrategySdk.getInstance(context).setListener(new LoadCallback(this));
    }

    public void setDebugMode(boolean isDebug){
        StrategySdk.setDebug(isDebug);
    }


    public <TConfig extends ConfigItem, T extends ServiceConfig<TConfig>> void requestConfig(
            ServiceConfigListener listener, Class<T> tClass,
            int... services) {
        // Each request builds a new StrategyRequester from the current appKey and sdkType, which
        // stay null and 0 until init().
        new StrategyRequester(context, appKey, sdkType)
                .requestStrategy(listener, tClass, false, services);
    }

    public void requestStrategy(StrategyResultListener listener,
            boolean ignoreSdkTypeFilter, int... services) {
        // The caller's listener is wrapped in ResponseCallback, which accepts null, and
        // ignoreSdkTypeFilter is passed through.
        new StrategyRequester(context, appKey, sdkType)
                .requestStrategy(new ResponseCallback(this, listener),
                        ignoreSdkTypeFilter,
                        services);
    }

    public void loadStrategy(StrategyReadyListener listener) {
        // The seven IDs are fixed. The adapter reads the response as one JSON keyed
        // "service_<id>".
        StrategyManager.getInstance().requestStrategy(new StrategyListenerAdapter(this, listener),
                false,
                203, 221, 207, 201, 225, 217, 229);
    }

    public JSONObject getService221Config() {
        return service221Config;
    }

    public JSONObject getService207Config() {
        return service207Config;
    }

    public JSONObject getService229Config() {
        return service229Config;
    }

}
