package app.ads;

import android.content.Context;

/**
 * The report settings: app key, channel and the report server (http prefix and host), set by
 * EventReporter.init. refresh re-reads the channel; refresh(context, newInstall) sends the device row.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    private String appKey;
    private String channel;
    private String hostPrefix;
    private String httpPrefix;

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    void init(String appKey, ReportParams params) {
        this.appKey = appKey;
        this.hostPrefix = params.getHostPrefix();
        this.httpPrefix = params.getHttpPrefix();
    }

    public void refresh(Context context) {
        channel = DeviceInfo.getMetaValue(context, "CHANNEL");
    }

    /** Sends the device row (a/b mark "new" on the first heartbeat, else "active") off the main thread. */
    public void refresh(final Context context, final boolean newInstall) {
        if (appKey == null) {
            return;
        }
        SdkInitializer.execute(new Runnable() {
            @Override
            public void run() {
                UploadManager.getInstance(context).upload(LogEntityFactory.createDeviceEntity(context, appKey,
                        channel, newInstall ? "new" : "active"));
            }
        });
    }

    public String getAppKey() {
        return appKey;
    }

    public String getHostPrefix() {
        return hostPrefix;
    }

    public String getHttpPrefix() {
        return httpPrefix;
    }
}
