/*
 * Holds the SDK's process-wide state: app key, debug flag, stored context, pending GDPR listener
 * and a device ID. initialize checks its input, stores context and key, then queues InitTask,
 * which reads the context back from here. The device ID comes from memory, then from preferences
 * under "cud", and is only created as a random UUID when both are empty; consent is stored in
 * preferences and needs initialize to have run.
 */
package com.mineto.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mineto.GDPRStatusCheckListener;
import com.mineto.internal.exception.SdkException;
import com.mineto.thread.ThreadUtils;
import com.mineto.internal.util.PrefsUtils;

import java.util.UUID;

public class SdkManager {
    private String appKey;
    private boolean debug;
    private GDPRStatusCheckListener gdprListener;
    Context context;
    private static volatile SdkManager instance;
    private static String deviceId;

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized(SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }

        return instance;
    }

    private void logInitError(Exception e) {
        // Only SdkException messages are logged; any other exception thrown in initialize is
        // caught and dropped without output.
        if (e instanceof SdkException) {
            Log.e("MinetoSDK", String.format("Initialization failed:%s.", e.getMessage()));
        }

    }

    private String getOrCreateDeviceId(Context context) {
        // The interned string serves as a process-wide lock
        synchronized("f6d1a40c-2b40-4e76-b683-dc79f4994af0".intern()) {
            String id;
            // Rechecked inside the lock, so two threads that both found no ID create and save just
            // one.
            if (!TextUtils.isEmpty(SdkManager.deviceId)) {
                id = SdkManager.deviceId;
            } else {
                id = UUID.randomUUID().toString();
                this.saveDeviceId(context, id);
                SdkManager.deviceId = id;
            }

            return id;
        }
    }

    private void saveDeviceId(Context context, String deviceId) {
        PrefsUtils.put(context, "cud", deviceId);
    }

    private String loadDeviceId(Context context) {
        String deviceId = (String)PrefsUtils.get(context, "cud", "");
        return deviceId;
    }

    public String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            deviceId = this.loadDeviceId(context);
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            } else {
                deviceId = this.getOrCreateDeviceId(context);
                return deviceId;
            }
        }
    }

    public void initialize(Context context, String appKey) {
        try {
            if (context == null) {
                throw new SdkException("Context is null");
            }

            if (TextUtils.isEmpty(appKey)) {
                throw new SdkException("AppKey is null");
            }

            // Only a repeat of the same key is refused; a different key replaces the stored
            // context and key and queues InitTask again.
            if (appKey.equals(this.appKey)) {
                throw new SdkException("Already initialized");
            }

            // The context is stored as given, not converted to the application context.
            this.context = context;
            this.appKey = appKey;
            ThreadUtils.execute(new InitTask(this));
            // Logged as soon as InitTask is queued; the start-up work itself runs later on a
            // worker thread.
            Log.i("MinetoSDK", "Initialization success");
        } catch (Exception e) {
            this.logInitError(e);
        }

    }

    public void setGdprListener(GDPRStatusCheckListener gdprListener) {
        this.gdprListener = gdprListener;
    }

    public void setPrivacyAuthorized(boolean privacyAuthorized) {
        // Before initialize the context is null, so the value is not saved and no error is raised.
        if (this.context != null) {
            PrefsUtils.put(this.context, "privacy_authorization_status", privacyAuthorized);
        }

    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isPrivacyAuthorized() {
        if (this.context != null) {
            // Without a context the answer is false, and false is also the default passed for a
            // value never saved.
            Object privacyAuthorized = PrefsUtils.get(this.context, "privacy_authorization_status", false);
            return (Boolean)privacyAuthorized;
        } else {
            return false;
        }
    }

    public String getAppKey() {
        return this.appKey;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public GDPRStatusCheckListener getGdprListener() {
        return this.gdprListener;
    }
}
