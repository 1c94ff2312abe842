/*
 * Process-wide configuration holder and startup entry point for the library. init copies fields
 * from BusinessConfig, marks the instance initialized, prepares StrategyManager and
 * AppStateHolder, then requests the advertising ID. Event reporting and strategy loading continue
 * in AdvertisingIdInitCallback. Until init runs, getApplication, isDebug, getAppKey and getUserKey
 * throw NullPointerException, while getCallback and getPurchaseServiceIds return null. Other
 * classes in the package read appKey, entranceId and config directly.
 */
package app.ads;

import android.app.Application;
import android.text.TextUtils;

import java.util.Arrays;

public class BusinessLib {

    private static volatile BusinessLib instance;

    private Application application;
    String appKey;
    private String userKey;
    private BusinessCallback callback;
    /**
     * 1 before init; passed on to StrategyManager as its sdkType.
     */
    int entranceId = 1;
    private boolean debug;
    /**
     * Gate for the throwing getters.
     */
    private boolean initialized;
    private int[] purchaseServiceIds;
    BusinessConfig config;

    public static BusinessLib getInstance() {
        if (instance == null) {
            synchronized (BusinessLib.class) {
                if (instance == null) {
                    instance = new BusinessLib();
                }
            }
        }
        return instance;
    }

    private BusinessLib() {

    }

    /**
     * 初始化
     */
    public void init(Application application, BusinessConfig businessConfig,
            BusinessCallback callback, StrategyReadyListener strategyReadyListener, boolean debug) {
        this.application = application;
        this.callback = callback;
        this.appKey = businessConfig.getAppKey();
        this.userKey = businessConfig.getUserKey();
        this.entranceId = businessConfig.getEntranceId();
        this.purchaseServiceIds = businessConfig.getPurchaseServiceIds();
        this.config = businessConfig;
        this.debug = debug;
        // Must precede the calls below. StrategyManager's constructor reads getApplication, and
        // getApplication and isDebug both throw until this is true.
        this.initialized = true;
        // The first getInstance here creates StrategyManager, which captures the application as
        // its context.
        StrategyManager.getInstance().setDebugMode(isDebug());

        AppStateHolder.getInstance().init(getApplication());

        // Computed once from the application and passed to AdvertisingIdInitCallback, which hands
        // it to EventReporter and StrategyManager.
        final String adSign = HashHelper.getSign(getApplication());
        // Event reporting and strategy setup wait for the advertising ID. AdvertisingIdInitCallback reads
        // appKey, entranceId and config set above.
        AdvertisingIdHelper.getAdvertisingId(getApplication(),
                new AdvertisingIdInitCallback(this, adSign, strategyReadyListener));

        logConfig();
    }

    /**
     * Throws by hand instead of returning null, so use before init fails at the call site.
     */
    public Application getApplication() {
        if (!initialized) {
            throw new NullPointerException("BusinessLib is not init");
        }
        return application;
    }

    public boolean isDebug() {
        if (!initialized) {
            throw new NullPointerException("BusinessLib is not init");
        }
        return debug;
    }

    public String getAppKey() {
        if (!initialized) {
            throw new NullPointerException("BusinessLib is not init");
        }
        return appKey;
    }

    public String getUserKey() {
        if (!initialized) {
            throw new NullPointerException("BusinessLib is not init");
        }
        return userKey;
    }

    /**
     * Not guarded: returns null before init.
     */
    public int[] getPurchaseServiceIds() {
        return purchaseServiceIds;
    }

    public BusinessCallback getCallback() {
        return callback;
    }

    /**
     * Lists only non-empty string keys and non-null arrays, one per line, with entranceId always
     * last. Arrays print as "[a, b]".
     */
    private void logConfig() {
        if (isDebug() && config != null) {
            String debugMsg = "  \n";
            if (!TextUtils.isEmpty(config.getAppKey())) {
                debugMsg += ("appKey = " + config.getAppKey() + "\n");
            }
            if (!TextUtils.isEmpty(config.getUnityGameId())) {
                debugMsg += ("unityGameId = " + config.getUnityGameId() + "\n");
            }
            if (!TextUtils.isEmpty(config.getDisplayIoKey())) {
                debugMsg += ("displayIoKey = " + config.getDisplayIoKey() + "\n");
            }
            if (!TextUtils.isEmpty(config.getTCashKey())) {
                debugMsg += ("TCashKey = " + config.getTCashKey() + "\n");
            }
            if (!TextUtils.isEmpty(config.getVungleKey())) {
                debugMsg += ("VungleKey = " + config.getVungleKey() + "\n");
            }
            if (!TextUtils.isEmpty(config.getIronSourceKey())) {
                debugMsg += ("IronSourceKey = " + config.getIronSourceKey() + "\n");
            }
            if (!TextUtils.isEmpty(config.getMopubKey())) {
                debugMsg += ("MopubKey = " + config.getMopubKey() + "\n");
            }
            if (!TextUtils.isEmpty(config.getMinetoKey())) {
                debugMsg += ("Mineto = " + config.getMinetoKey() + "\n");
            }
            if (config.getChartBoostKeys() != null) {
                debugMsg += ("ChartBoostKeys = " + Arrays.toString(config.getChartBoostKeys()) + "\n");
            }
            if (config.getPurchaseServiceIds() != null) {
                debugMsg += ("PurchaseServiceIds = " + Arrays.toString(config.getPurchaseServiceIds()) + "\n");
            }
            if (config.getServiceIds() != null) {
                debugMsg += ("ServiceIds = " + Arrays.toString(config.getServiceIds()) + "\n");
            }
            debugMsg += ("entranceId = " + config.getEntranceId());
            DebugLog.info(debugMsg);
        }
    }
}
