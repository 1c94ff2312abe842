package com.mineto.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.TypedValue;

import com.mineto.core.SdkManager;
import com.mineto.net.RequestParams;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Device facts for the ad requests. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent");
    }

    /** The fields every SDK request carries: app key, SDK device id, package, OS, model, language. */
    public static RequestParams buildRequestParams(final Context context) {
        return new RequestParams() {
            @Override
            public Map<String, Object> toMap() {
                Map<String, Object> params = new HashMap<>();
                params.put("app_key", SdkManager.getInstance().getAppKey());
                params.put("device_id", SdkManager.getInstance().getDeviceId(context));
                params.put("pkg", context.getPackageName());
                params.put("os", Build.VERSION.SDK_INT);
                params.put("model", Build.MODEL);
                params.put("lang", Locale.getDefault().getLanguage());
                return params;
            }
        };
    }
}
