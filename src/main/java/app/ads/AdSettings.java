package app.ads;

/**
 * The host's ad settings handed to AdRequestManager.init: the app key and each network's id (an
 * empty id leaves that network out).
 */
public interface AdSettings {
    String getAppKey();

    String getDisplayIoId();

    String getVungleId();

    String getMinetoId();

    String getMoPubId();

    String getTcashId();

    String getIronSourceId();

    String getUnityAdsId();

    /** Exactly two keys, or null to leave ChartBoost out. */
    String[] getChartBoostKeys();

    PriorityRequestConfig getPriorityConfig();
}
