/*
 * Fetches the advertising ID, saves a non-empty result for later lookups, and passes the result to
 * the callback.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

final class AdvertisingIdTask implements Runnable {

    final Context context;
    final AdvertisingIdCallback callback;

    AdvertisingIdTask(Context context, AdvertisingIdCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String advertisingId = AdvertisingIdHelper.fetchAdvertisingId(context);
        // An empty or null result is not saved, so the next getAdvertisingId call tries again; the
        // callback gets "" rather than null.
        if (TextUtils.isEmpty(advertisingId)) {
            advertisingId = "";
        } else {
            SpUtils.saveValue(context.getApplicationContext(), "spkey_advertising_id", (Object) advertisingId);
        }
        if (callback != null) {
            callback.onResult(advertisingId);
        }
    }
}
