/*
 * Started service that turns each start intent into a DownloadTask built from its url, fileDir,
 * fileName and offset extras. Each task goes to a five-thread pool, so up to five downloads run at
 * once. onDestroy shuts the pool down: tasks already submitted still run, but new ones are
 * refused.
 */
package org.dorvatia.musiclibrary.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 启动下载服务线程池(5个线程)
 * 执行下载
 */
public class VepMLDownloadService extends Service {

    private ExecutorService downloadExecutor = Executors.newFixedThreadPool(5);
    private int retryCount = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String url = intent.getStringExtra("url");
            String fileDir = intent.getStringExtra("fileDir");
            String fileName = intent.getStringExtra("fileName");
            // Without an "offset" extra the task gets 0.
            long id = intent.getLongExtra("offset", 0L);
            DownloadTask task = new DownloadTask(this, this, url, fileDir, fileName, id);
            downloadExecutor.submit(task);
        } else {
            // A null intent comes from a system restart of the service; retryCount counts these,
            // and only the first three take the branch below.
            retryCount++;
            if (retryCount < 4) {
                return super.onStartCommand(intent, Service.START_STICKY, startId);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        downloadExecutor.shutdown();
        super.onDestroy();
    }
}
