package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

public class UploadManager {
    private static volatile UploadManager instance;
    private Context appContext;
    private CacheDatabase cache;

    public static UploadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UploadLock.class) {
                if (instance == null) {
                    Context appContext = context.getApplicationContext();
                    if (appContext != null)
                        instance = new UploadManager(appContext);
                    else
                        instance = new UploadManager(context);
                }
            }
        }

        return instance;
    }

    private UploadManager(Context context) {
        if (context != null) {
            appContext = context;
            cache = new CacheDatabase(appContext);
        }
    }

    private CacheDatabase getCache() {
        if (cache == null)
            cache = new CacheDatabase(appContext);
        return cache;
    }

    public synchronized void upload(Object data) {
        if (data instanceof NinetyOneEntity)
            uploadNinetyOne((NinetyOneEntity)data);
        else if (data instanceof NinetyTwoEntity)
            uploadNinetyTwo((NinetyTwoEntity)data);
        else if (data instanceof NinetyThreeEntity)
            uploadNinetyThree((NinetyThreeEntity)data);
    }

    public synchronized void uploadNinetyOne(NinetyOneEntity eventEntity) {
        String data = null;
        try {
            SchemaUploader uploader = new SchemaUploader(AppConfig.getInstance().getHostPrefix(), AppConfig.getInstance().getHttpPrefix());
            data = new LogSerializer<>(NinetyOneEntity.class, AppConfig.getInstance().getAppKey(), uploader, false).serialize(eventEntity);
            if (!DeviceInfo.isNetworkConnected(appContext)) {
                LogEntityFactory.saveToCache(getCache(), data, eventEntity.getCreateDate(), 1);
                Logger.log("UpLoadManager", "90-1 no network, add SQLite");
            } else {
                StringBuffer mixContent = new StringBuffer();
                mixContent.append(data).append("\u0002");
                List<String> cachedLogs = LogEntityFactory.loadCached(getCache(), 1);
                for (int i = 0; i < cachedLogs.size(); ++i) {
                    String cachedLog = cachedLogs.get(i);
                    if (!TextUtils.isEmpty(cachedLog))
                        mixContent.append(cachedLog).append("\u0002");
                }
                uploader.uploadIpLog(mixContent.toString());
                LogEntityFactory.deleteCached(getCache(), 1);
                Logger.log("UpLoadManager", "90-1 upload success：" + mixContent.toString());
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            LogEntityFactory.saveToCache(getCache(), data, eventEntity.getCreateDate(), 1);
            Logger.log("UpLoadManager", "90-1 upload fail, add SQLite");
        }
    }

    public synchronized void uploadNinetyTwo(NinetyTwoEntity eventEntity) {
        String data = null;
        try {
            SchemaUploader uploader = new SchemaUploader(AppConfig.getInstance().getHostPrefix(), AppConfig.getInstance().getHttpPrefix());
            data = new LogSerializer<>(NinetyTwoEntity.class, AppConfig.getInstance().getAppKey(), uploader, false).serialize(eventEntity);
            if (!DeviceInfo.isNetworkConnected(appContext)) {
                LogEntityFactory.saveToCache(getCache(), data, eventEntity.getCreateDate(), 2);
                Logger.log("UpLoadManager", "90-2 no network, add SQLite");
            } else {
                StringBuffer mixContent = new StringBuffer();
                mixContent.append(data).append("\u0002");
                List<String> cachedLogs = LogEntityFactory.loadCached(getCache(), 2);
                for (int i = 0; i < cachedLogs.size(); ++i) {
                    String cachedLog = cachedLogs.get(i);
                    if (!TextUtils.isEmpty(cachedLog))
                        mixContent.append(cachedLog).append("\u0002");
                }
                uploader.uploadIpLog(mixContent.toString());
                LogEntityFactory.deleteCached(getCache(), 2);
                Logger.log("UpLoadManager", "90-2 upload success：" + mixContent.toString());
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            LogEntityFactory.saveToCache(getCache(), data, eventEntity.getCreateDate(), 2);
            Logger.log("UpLoadManager", "90-2 upload fail, add SQLite");
        }
    }

    public synchronized void uploadNinetyThree(NinetyThreeEntity eventEntity) {
        String data = null;
        try {
            SchemaUploader uploader = new SchemaUploader(AppConfig.getInstance().getHostPrefix(), AppConfig.getInstance().getHttpPrefix());
            data = new LogSerializer<>(NinetyThreeEntity.class, AppConfig.getInstance().getAppKey(), uploader, false).serialize(eventEntity);
            if (!DeviceInfo.isNetworkConnected(appContext)) {
                LogEntityFactory.saveToCache(getCache(), data, eventEntity.getCreateDate(), 3);
                Logger.log("UpLoadManager", "90-3 no network, add SQLite");
            } else {
                StringBuffer mixContent = new StringBuffer();
                mixContent.append(data).append("\u0002");
                List<String> cachedLogs = LogEntityFactory.loadCached(getCache(), 3);
                for (int i = 0; i < cachedLogs.size(); ++i) {
                    String cachedLog = cachedLogs.get(i);
                    if (!TextUtils.isEmpty(cachedLog))
                        mixContent.append(cachedLog).append("\u0002");
                }
                uploader.uploadIpLog(mixContent.toString());
                LogEntityFactory.deleteCached(getCache(), 3);
                Logger.log("UpLoadManager", "90-3 upload success：" + mixContent.toString());
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            LogEntityFactory.saveToCache(getCache(), data, eventEntity.getCreateDate(), 3);
            Logger.log("UpLoadManager", "90-3 upload fail, add SQLite");
        }
    }
}
