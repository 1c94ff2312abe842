/*
 * Background job queued by MusicResourceLoader.copyDefaultMusic. When DailySyncUtils.shouldUpdate
 * agrees and the network is available, it fetches the list from one of five numbered servers and
 * passes non-empty text to insertOnlineMusic. Only after that does it save the timestamp, so an
 * empty or failed fetch is tried again on a later run.
 */
package org.dorvatia.musiclibrary.resource;

import android.content.Context;

import java.util.Locale;
import java.util.Random;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.dorvatia.musiclibrary.utils.DailySyncUtils;
import org.dorvatia.musiclibrary.utils.OkHttpUtils;

final class OnlineMusicTask implements Runnable {
    final Context context;

    OnlineMusicTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (DailySyncUtils.shouldUpdate(context,
                "last_load_online_music_time",
                "new_time") &&
                OkHttpUtils.isNetworkAvailable(context)) {
            try {
                // 随机选择 1 到 5 号服务器
                int serverIp = new Random().nextInt(5) + 1;
                String online_music_list = OkHttpUtils
                        .fetchString(String.format(Locale.US, MusicResourceLoader.onlineMusicUrl, serverIp));
                if (online_music_list.length() != 0) {
                    //如果存在则插入
                    MusicResourceLoader.insertOnlineMusic(context, online_music_list);
                    DailySyncUtils.saveTimestamp(context, "last_load_online_music_time",
                            "new_time");
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
