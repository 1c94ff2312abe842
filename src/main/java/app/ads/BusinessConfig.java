package app.ads;

/**
 * The host's settings handed to BusinessLib.init: keys, service ids, each network's key (empty
 * leaves it out), and where strategy and reports go.
 */
public interface BusinessConfig {
    String getAppKey();

    String getUserKey();

    int getEntranceId();

    int[] getPurchaseServiceIds();

    int[] getServiceIds();

    String getUnityGameId();

    String getDisplayIoKey();

    String getTCashKey();

    String getVungleKey();

    String getIronSourceKey();

    String getMopubKey();

    String getMinetoKey();

    String[] getChartBoostKeys();

    ReportParams getReportParams();

    StrategyParams getStrategyParams();
}
