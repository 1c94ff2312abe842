/*
 * Process-wide holder for the ad library's settings and flags, created lazily as a singleton. init
 * stores the application context, flags, listener and configuration, reads the device id, version
 * code and device info, and starts the SDK initializer. It then posts a task that sets up each ad
 * network whose id is configured. Most getters check that init has run and throw
 * NullPointerException otherwise, so init must come before any call that reads debug mode,
 * including the logger and request classes. Networks that need an Activity are set up later, once
 * NoRecoveryActivity supplies one.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import app.business.core.MainThread;

public class AdRequestManager {
    /**
     * Volatile so the double-checked lock below does not hand out a reference to a half-built
     * instance.
     */
    private static volatile AdRequestManager instance;
    Context appContext;
    AdSettings adConfig;
    private boolean testMode;
    private boolean initialized;
    private String userId;
    private String deviceId;
    private String versionCode;
    private String deviceInfo;
    private boolean debug;
    private RequestListener requestListener;

    private AdRequestManager() {

    }

    /**
     * The first null check skips the lock once the instance exists. The second check, under the
     * class lock, stops two threads that both saw null from each creating an instance.
     */
    public static AdRequestManager getInstance() {
        if (instance == null) {
            synchronized (AdRequestManager.class) {
                if (instance == null) {
                    instance = new AdRequestManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application, AdSettings settings, RequestListener requestListener, boolean isDebug, boolean isTestMode) {
        // Calling init again simply overwrites every field with the new arguments.
        initialized = true;
        this.appContext = application.getApplicationContext();
        this.testMode = isTestMode;
        this.debug = isDebug;
        this.requestListener = requestListener;
        this.adConfig = settings;
        this.deviceId = DeviceInfo.getDeviceId(appContext);
        this.versionCode = String.valueOf(DeviceInfo.getVersionCode(appContext));
        this.deviceInfo = DeviceUtils.buildDeviceInfo(appContext);

        SdkInitializer.init();
        // The loaders run in a posted task, so they start after init returns. Each loader's
        // exception is caught on its own, so the others still run; it is printed only in debug mode.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                try {
                    try {
                        // Each network is set up only when its id is non-empty; an empty or null
                        // id skips it without any log.
                        if (!TextUtils.isEmpty(adConfig.getDisplayIoId())) {
                            DisplayIoReceiverLoader.init(appContext, adConfig.getDisplayIoId(), isDebug());
                        }
                    } catch (Exception e) {
                        if (isDebug()) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    try {
                        if (!TextUtils.isEmpty(adConfig.getVungleId())) {
                            VungleReceiverLoader.init(appContext, adConfig.getVungleId(), isDebug());
                        }
                    } catch (Exception e) {
                        if (isDebug()) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    try {
                        if (!TextUtils.isEmpty(adConfig.getMinetoId())) {
                            MinetoReceiverLoader.init(appContext, adConfig.getMinetoId(), isDebug());
                        }
                    } catch (Exception e) {
                        if (isDebug()) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    try {
                        if (!TextUtils.isEmpty(adConfig.getMoPubId())) {
                            MoPubReceiverLoader.init(appContext, adConfig.getMoPubId(), isDebug());
                        }
                    } catch (Exception e) {
                        if (isDebug()) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    // These SDKs need an Activity, so they are set up once one is available
                    NoRecoveryActivity.requestActivity(new NoRecoveryActivity.ActivityCallback() {
                        @Override
                        public void onActivityReady(Activity activity) {
                            try {
                                if (!TextUtils.isEmpty(adConfig.getTcashId())) {
                                    TcashManager.getInstance().init(activity, adConfig.getTcashId());
                                }
                            } catch (Exception e) {
                                if (isDebug()) {
                                    ThrowableExtension.printStackTrace(e);
                                }
                            }

                            if (!TextUtils.isEmpty(adConfig.getIronSourceId())) {
                                IronSourceReceiverLoader.init(activity, adConfig.getIronSourceId(), isDebug());
                            }

                            // Chartboost needs exactly two keys, passed as the first and second
                            // init arguments. A null array skips it, and any other length only
                            // logs an error.
                            if (adConfig.getChartBoostKeys() != null) {
                                if (adConfig.getChartBoostKeys().length == 2) {
                                    ChartBoostReceiverLoader.init(activity, adConfig.getChartBoostKeys()[0], adConfig.getChartBoostKeys()[1], isDebug());
                                } else {
                                    DebugLog.error("chartBoost keys is error");
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    if (isDebug()) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }

            }
        });
    }

    /**
     * Throws NullPointerException with "AdRequestLib is not init" until init has run. The same
     * check guards every getter down to getAdConfig, and showActivityAds.
     */
    public RequestListener getRequestListener() {
        if (!initialized) {
            throw new NullPointerException("AdRequestLib is not init");
        }
        return requestListener;
    }

    public Context getContext() {
        if (!initialized) {
            throw new NullPointerException("AdRequestLib is not init");
        }
        return appContext;
    }

    public boolean isDebug() {
        if (!initialized) {
            throw new NullPointerException("AdRequestLib is not init");
        }
        return debug;
    }

    public String getAppKey() {
        if (!initialized) {
            throw new NullPointerException("AdRequestLib is not init");
        }
        return adConfig.getAppKey();
    }

    public boolean isTestMode() {
        if (!initialized) {
            throw new NullPointerException("AdRequestLib is not init");
        }
        return testMode;
    }

    public AdSettings getAdConfig() {
        if (!initialized) {
            throw new NullPointerException("AdRequestLib is not init");
        }
        return adConfig;
    }

    /**
     * These four getters skip the init check. They return null before init fills the device
     * values, and before setUserId for the user id.
     */
    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void showActivityAds(Activity activity) {
        if (!initialized) {
            throw new NullPointerException("AdRequestLib is not init");
        }
        // The Unity Ads id is passed without the empty check that init applies to the other
        // networks.
        UnityAdsManager.getInstance().init(activity, adConfig.getUnityAdsId());
    }

    /**
     * init never touches the user id, so a value set before or after init is kept.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }


}
