/*
 * Process-wide entry point. Static fields hold the app keys, the ad and track ids and a listener,
 * and a lazily built singleton is bound to the application context. Building the singleton records
 * the first install time and the first app version seen in the common prefs, which RequestBuilder
 * reads later. fetchInstallStrategy adds the stored install source to the request and hands it to
 * StrategyTask.
 */
package app.ads;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class StrategySdk
{
  public static String appId;
  public static String publicKey;
  public static String secretKey;
  /**
   * volatile lets the double-checked creation in getInstance hand out only a fully built instance.
   */
  private static volatile StrategySdk instance;
  private static boolean debug = false;
  public static LoadCallbackBase listener;
  private Context context;
  private static String adId = "";

  private static String trackId = "";

  /**
   * Init failures are printed, so the instance still exists even if setup is incomplete.
   */
  private StrategySdk(Context context) {
    try {
      this.context = context;
      init();
    } catch (Exception ex) {
      ThrowableExtension.printStackTrace(ex);
    }
  }

  public static StrategySdk getInstance(Context context)
  {
    if (context == null) {
      throw new RuntimeException("Context is null");
    }
    if (instance == null)
      synchronized (StrategySdk.class) {
        if (instance == null)
          instance = new StrategySdk(context.getApplicationContext());
      }
    else {
      return instance;
    }
    return instance;
  }

  public static void setDebug(boolean isDebug) {
    debug = isDebug;
    StrategyLogger.setEnabled(isDebug);
  }

  public static String getAdId()
  {
    return adId;
  }

  public static void setAdId(String adid) {
    adId = adid;
  }

  public static String getTrackId() {
    return trackId;
  }

  public static void setTrackId(String btid) {
    trackId = btid;
  }

  private void init()
  {
    SdkInitializer.init();

    long installTime = PrefsHelper.getCommonPrefs(this.context).getLong("sp_key_install_time", 0L);
    // Written only when absent, so the first timestamp stays and drives the days-since-install
    // count.
    if (installTime < 1L) {
      PrefsHelper.putCommonPref(this.context, "sp_key_install_time", Long.valueOf(System.currentTimeMillis()));
    }

    int previousVersion = PrefsHelper.getCommonPrefs(this.context).getInt("sp_key_app_previous_version", 0);
    // Stored only when absent, so it stays the first version seen rather than the version before
    // the latest upgrade.
    if (previousVersion <= 0) {
      int currentVersion = DeviceInfo.getVersionCode(this.context);
      StrategyLogger.info("StrategySdk", new StringBuilder("save current version:").append(String.valueOf(currentVersion)).toString());
      PrefsHelper.putCommonPref(this.context, "sp_key_app_previous_version", Integer.valueOf(currentVersion));
    }
  }

  public void fetchInstallStrategy(StrategyRequest src) {
    // The suffix is part of buildKey, so different install sources give different keys.
    src.setSuffix(PrefsHelper.getCommonPrefs(this.context).getString("sp_key_install_utm_source", ""));
    new StrategyTask(this.context, src).loadStrategy();
  }

  public void setInstallUtmSource(String utmSource) {
    PrefsHelper.putCommonPref(this.context, "sp_key_install_utm_source", utmSource);
  }

  public void setListener(LoadCallbackBase listener) {
    StrategySdk.listener = listener;
  }

  /**
   * Must be called before any request is built, because the secret feeds the key derivation.
   */
  public static void setKeys(String appId, String publicKey, String secretKey) {
    StrategySdk.appId = appId;
    StrategySdk.publicKey = publicKey;
    StrategySdk.secretKey = secretKey;
  }
}
