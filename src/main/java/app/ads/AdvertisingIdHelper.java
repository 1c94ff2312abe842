/*
 * Resolves the advertising ID. It answers from the value saved under "spkey_advertising_id" when
 * one exists, and otherwise hands an AdvertisingIdTask to MainThread.execute to fetch the ID and
 * save it.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import app.business.core.MainThread;

public class AdvertisingIdHelper {

    public static void getAdvertisingId(Context context, AdvertisingIdCallback callback) {
        // 优先返回本地储存的id
        String advertisingId = (String) SpUtils.getValue(context.getApplicationContext(), "spkey_advertising_id", "");
        // A stored id calls back at once on the caller's thread; only an empty or missing one
        // starts a fetch, whose callback then comes from the task.
        if (TextUtils.isEmpty(advertisingId)) {
            // 通过获取广告标识id
            MainThread.execute(new AdvertisingIdTask(context, callback));
        } else {
            if (callback != null) {
                callback.onResult(advertisingId);
            }
        }
    }

    /**
     * Any exception from the provider is printed and becomes a null result, which
     * AdvertisingIdTask turns into an empty string.
     */
    static String fetchAdvertisingId(Context context) {
        String advertisingId = null;
        try {
            advertisingId = AdvertisingIdProvider.getAdvertisingId(context.getApplicationContext());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return advertisingId;
    }

}
